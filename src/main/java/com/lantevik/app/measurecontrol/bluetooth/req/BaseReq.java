/*
 * Builds the byte frames sent to a measuring device. Each subclass passes its command code through
 * the constructor and supplies its payload through getParams. getByte wraps the two in one frame:
 * header, model, sample method, marker, length, command, payload and checksum. The constants are
 * the command codes, grouped into normal-device and cly commands.
 */
package com.lantevik.app.measurecontrol.bluetooth.req;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class BaseReq {
    /**************************
     * start 正常设备下发指令
     **************************/
    public final static byte HANDSHAKE = 0x10;

    public static final byte READ_TIME = 0x30;
    public static final byte WRITE_TIME = 0x32;

    public static final byte READ_EXPIRY = 0x34;
    public static final byte WRITE_EXPIRY = 0x36;

    public static final byte READ_MODEL = 0x40;
    public static final byte WRITE_MODEL = 0x42;

    public static final byte READ_SAMPLE_METHOD = 0x52;
    public static final byte WRITE_SAMPLE_METHOD = 0x54;

    public static final byte READ_METHODS = 0x50;

    public final static byte READ_ELECTRICITY = 0x20;

    public final static byte READ_DATA = 0x60;
    public final static byte READ_DATA_FORCE = 0x62;//加速实时测量
    public final static byte READ_DATA_RETRY = 0x64;//补测
    public final static byte READ_DATA_OFFLINE = 0x66;//离线

    public final static byte READ_FILE_DATA = 0x68;

    public final static byte READ_FILE_NUMS = 0x70;
    /****************************
     * end 正常设备下发指令
     ****************************/
    /****************************
     * start cly下发指令
     ****************************/
    public final static byte CLY_HANDSHAKE = 0x72;
    public final static byte CLY_READ_FILE_NUMS = 0x74;
    public final static byte CLY_READ_FILE_DATA = 0x76;


    /****************************
     * end cly下发指令
     ****************************/

    public byte getCmd() {
        return cmd;
    }

    private final byte sampleMethod;
    private final byte model;
    private final byte cmd;

    public byte getSampleMethod() {
        return sampleMethod;
    }

    public byte getModel() {
        return model;
    }

    public BaseReq(byte model, byte sampleMethod, byte cmd) {
        this.model = model;
        this.sampleMethod = sampleMethod;
        this.cmd = cmd;
    }

    public byte[] getByte() {
        byte[] params = getParams();
        if (params == null) {
            params = new byte[0];
        }
        // Seven fixed bytes (0xAA, model, sample method, 0x55, length, command, checksum) plus the
        // payload, so the buffer is filled exactly.
        ByteBuffer buffer = ByteBuffer.allocate(7 + params.length);
        buffer.put((byte) 0xAA);//帧头

        buffer.put(model);
        buffer.put(sampleMethod);

        buffer.put((byte) 0x55);


        // The length counts the command, the payload and the checksum byte; only its low 8 bits
        // are kept.
        buffer.put((byte) (2 + params.length));

        buffer.put(cmd);
        for (int i = 0; i < params.length; i++) {
            buffer.put(params[i]);
        }

        // The sum covers the length value, the command and each payload byte, but not the header,
        // model, sample method or 0x55. HandShakeReq gives 2 + 0x10 = 0x12, so its frame is AA,
        // model, sample, 55, 02, 10, 12.
        int checkSum = 0;
        checkSum += 2 + params.length;
        checkSum += cmd;
        for (int i = 0; i < params.length; i++) {
            checkSum += params[i];
        }

        buffer.put((byte) (checkSum & 0xFF));

        ((Buffer) buffer).flip();
        return buffer.array();
    }

    /**
     * The payload placed between the command and the checksum; getByte treats null as empty.
     */
    protected abstract byte[] getParams();


}
