/*
 * Builds the byte frames for commands sent to a measuring device. Subclasses fix the command byte
 * and supply a payload through getParams. getByte then writes the seven header values, a length,
 * the command, the payload and a one-byte checksum.
 */
package com.lantevik.app.measurecontrol.newprotocol.req;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 基类数据
 */
public abstract class BaseReq1 {

    /**
     * Command codes for the cmd byte. Each request class here passes exactly one of them to the
     * constructor.
     */
    public static final byte  BYE = 0x09;//离开---主机发给从机

    public static final byte  HANDSHAKE = 0x10;//握手---主机发给从机

    public static final byte  READ_ID = 22;//读id---主机发给从机

    public static final byte  READ_ID_REPLY = 1;//读idreplay---主机发给从机

    public static final byte  READ_MODEL = 18;//读取采集模式---主机发给从机

    public static final byte  READ_MODEL_REPLY = 2;//读模式replay---主机发给从机

    public static final byte  READ_SUPPORT_MODEL = 64;//读支持的采集模式---主机发给从机

    public static final byte  READ_SUPPORT_MODEL_REPLY = 4;//读支持的采集模式replay---主机发给从机

    public static final byte  READ_CHANCEL_STATE = 96;//读通道状态---主机发给从机

    public static final byte  READ_CHANNEL = 104;//读通道---主机发给从机

    public static final byte  READ_ELECTRICITY = 32;//读电量---主机发给从机

    public static final byte  READ_CONVERSION_TIME = 48;//读转换时间---主机发给从机

    public static final byte  WRITE_CONVERSION_TIME = 50;//写转换时间---主机发给从机

    public static final byte  READ_CONVERSION_TIME_REPLY = 3;//读转换时间返回---主机发给从机

    public static final byte  READ_FREQUENCY = 80;//读转换频率---主机发给从机

    public static final byte  HEARTBEAT = 6;//心跳---主机发给从机

    public static final byte  READ_DATA_REPLY = 7;//采集数据replay---主机发给从机

    public static final byte  READ_DATA = 98;//采集数据---主机发给从机

    public static final byte  READ_DATA_AGAIN = 100;//再次采集数据  手动分析---主机发给从机

    /**
     * These header values are written in this same order after the 0xA5 start byte. They are all
     * final, so a request cannot change after construction.
     */
    private final byte type;
    private final byte model;
    private final byte selectmodel;
    private final byte chancel;
    private final byte selectchancel;
    private final byte sampleMethod;
    private final byte id;
    private final byte cmd;

    public byte getSelectmodel() {
        return selectmodel;
    }

    public byte getSelectchancel() {
        return selectchancel;
    }

    public byte getId() {
        return id;
    }

    public byte getType() {
        return type;
    }

    public byte getCmd() {
        return cmd;
    }

    public byte getChancel() {
        return chancel;
    }

    public byte getSampleMethod() {
        return sampleMethod;
    }

    public byte getModel() {
        return model;
    }


    public BaseReq1(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id, byte cmd) {
        this.type = type;
        this.model = model;
        this.selectmodel = selectmodel;
        this.chancel = chancel;
        this.selectchancel = selectchancel;
        this.sampleMethod = sampleMethod;
        this.id = id;
        this.cmd = cmd;
    }

    /**
     * The frame is 0xA5, the seven header fields, 0x00, 0x5A, length, cmd, payload and checksum,
     * so the buffer needs 13 bytes plus the payload.
     */
    public byte[] getByte() {
        byte[] params = getParams();
        if (params == null) params = new byte[0];
        ByteBuffer byteBuffer = ByteBuffer.allocate(13 + params.length);
        byteBuffer.put((byte) 0xA5);
        byteBuffer.put(type);
        byteBuffer.put(model);
        byteBuffer.put(selectmodel);
        byteBuffer.put(chancel);
        byteBuffer.put(selectchancel);
        byteBuffer.put(sampleMethod);
        byteBuffer.put(id);
        byteBuffer.put((byte) 0x00);
        byteBuffer.put((byte) 0x5A);
        // The length byte holds the payload length plus 2, so it fits only while the payload is at
        // most 253 bytes.
        byteBuffer.put((byte) (params.length + 2));
        byteBuffer.put(cmd);
        for (int i = 0; i < params.length; i++) {
            byteBuffer.put(params[i]);
        }
        // 校验和：长度 + 命令 + 参数
        int sum = 2 + params.length + cmd;
        for (int i = 0; i < params.length; i++) {
            sum += params[i];
        }
        // Only the low 8 bits are kept, so signed bytes give the same result as an unsigned sum. A
        // heartbeat (cmd 6, no payload) gives 2 + 6 = 8. A payload of -1 with cmd 50 gives 3 + 50
        // - 1 = 52, the same as (3 + 50 + 255) mod 256.
        byteBuffer.put((byte) (sum & 0xFF));
        ((Buffer) byteBuffer).flip();
        // array() returns the whole backing array. The buffer was filled to its exact capacity, so
        // this is the complete frame and the flip does not change it.
        return byteBuffer.array();
    }

    /**
     * A null return counts as an empty payload.
     */
    protected abstract byte[] getParams();
}
