/*
 * Decodes a received response frame into a typed object. The static response method reads the
 * fixed header fields and the payload out of the raw bytes, then picks a subclass by the
 * function-code byte. That subclass's constructor passes the header fields here, while its
 * parserData turns the payload into the value stored as data. Each instance keeps the header
 * bytes, the function code, the whole source frame and the parsed data; only data can be changed
 * afterwards, through setData. An unknown function code, or a frame too short for its header and
 * declared payload, makes response throw.
 */
package com.lantevik.app.measurecontrol.newprotocol.res;

import com.lantevik.app.measurecontrol.util.ByteUtils;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * D is the type each subclass produces from the payload; it can be null, as for HandShakeRes1 or
 * ReadConversionTimeRes1 with a payload that is not three bytes.
 */
public abstract class BaseRes1<D> implements Serializable {
    /**
     * Function codes matched against the byte at index 12 of a frame; READ_DATA and
     * READ_DATA_AGAIN both map to ReadDataRes1, and each other code maps to its own subclass.
     */
    private final static byte HANDSHAKE = 0x11;
    private final static byte READ_MODEL = 0x13;
    private final static byte READ_CONVERSION_TIME = 0x31;
    private final static byte WRITE_CONVERSION_TIME = 0x33;
    private final static byte READ_SUPPORT_MODEL = 0x41;
    private final static byte READ_FREQUENCY = 0x51;
    private final static byte READ_CHANCEL_STATE = 0x61;
    private final static byte READ_DATA = 0x63;
    private final static byte READ_DATA_AGAIN = 0x65;
    private final static byte READ_DATA_PROGRESS = 0x16;
    private final static byte READ_ELECTRICITY = 0x21;
    /**
     * Selects ReadElectricityRes1ttyS1 and, unlike the other private codes, has no static getter
     * below.
     */
    private final static byte READ_ELECTRICITY2 = 0x22;


    /**
     * Public, unlike the codes above, so other classes read them directly; they select ReadIDRes1
     * and ReadChannelRes1.
     */
    public final static byte READ_ID = 0x17;
    public final static byte READ_CHANNEL = 0x69;

    public byte getType() {
        return type;
    }

    public byte getModel() {
        return model;
    }

    public byte getSelectmodel() {
        return selectmodel;
    }

    public byte getChancel() {
        return chancel;
    }

    public byte getSelectchancel() {
        return selectchancel;
    }

    public byte getSampleMethod() {
        return sampleMethod;
    }

    public byte getId() {
        return id;
    }

    public byte getCmd() {
        return cmd;
    }

    /**
     * Null for HandShakeRes1, and for ReadConversionTimeRes1 when its payload was not exactly
     * three bytes.
     */
    public D getData() {
        return data;
    }

    /**
     * Overwrites the value parserData produced; the frame bytes are not parsed again after
     * construction.
     */
    public void setData(D data) {
        this.data = data;
    }

    /**
     * Returns the stored array itself, which response sets to the full received frame, so a
     * caller's changes to it show in this object.
     */
    public byte[] getBytes() {
        return bytes;
    }

    //帧类型 主次节点
    private final byte type;
    //版本类型 默认
    private final byte model;
    //版本类型 执行响应报文的类型
    private final byte selectmodel;
    //通道数 通道总数
    private final byte chancel;
    //通道选择 记录选查询通道号
    private final byte selectchancel;
    //采集方式
    private final byte sampleMethod;
    //编号ID
    private final byte id;
    //功能码
    private final byte cmd;
    //数据部分 java对象封装的实体
    private D data;
    //字节数组
    private final byte[] bytes;

    /**
     * parserData runs inside this constructor, so a subclass override runs before that subclass's
     * own field initializers and constructor body and must rely only on its argument; sourcedata
     * is just the payload, while bytes is the whole frame.
     */
    protected BaseRes1(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id, byte cmd, byte[] bytes, byte[] sourcedata) {
        this.type = type;
        this.model = model;
        this.selectmodel = selectmodel;
        this.chancel = chancel;
        this.selectchancel = selectchancel;
        this.sampleMethod = sampleMethod;
        this.id = id;
        this.cmd = cmd;
        this.data = parserData(sourcedata);
        this.bytes = bytes;
    }


    /**
     * Frame layout read here: byte 0 skipped, bytes 1 to 7 the header fields in the order below,
     * bytes 8 and 9 skipped, bytes 10 and 11 the length, byte 12 the function code, then the
     * payload, then one more skipped byte; every get advances one ByteBuffer, so a shorter frame
     * throws BufferUnderflowException.
     */
    public static BaseRes1 response(byte[] source) {
        byte type;
        byte model;
        byte selectmodel;
        byte chancel;
        byte selectchancel;
        byte sampleMethod;
        byte id;
        byte cmd;

        ByteBuffer byteBuffer = ByteBuffer.wrap(source);
        //从0开始
        byteBuffer.get();
        type = byteBuffer.get();
        model = byteBuffer.get();
        selectmodel = byteBuffer.get();
        chancel = byteBuffer.get();
        selectchancel = byteBuffer.get();
        sampleMethod = byteBuffer.get();
        id = byteBuffer.get();
        byteBuffer.get();
        byteBuffer.get();
        //data的长度
        byte lengthHigh =  byteBuffer.get();
        byte lengthLow = byteBuffer.get();
        // The two length bytes go to ByteUtils.byteToShort with the later byte first; the result
        // counts the function code and the trailing byte as well as the payload.
        short len = ByteUtils.byteToShort(new byte[]{lengthLow, lengthHigh});
        byte data[];
        // Payload size is len minus those two bytes, e.g. len 6 gives 4 payload bytes and an
        // 18-byte frame in all; a len below 2, including any negative short, gives an empty
        // payload.
        if (len >= 2)
            data = new byte[len - 2];
        else data = new byte[0];
        // The function code sits after the length bytes, so it is read after len is known but
        // before the payload.
        cmd = byteBuffer.get();
        byteBuffer.get(data);
        // Consumes the byte after the payload; any bytes beyond it in source are ignored.
        byteBuffer.get();

        // Each subclass gets source as its stored bytes and only data for parsing; HeartbeatRes1
        // has no case here, so response never creates it.
        switch (cmd) {
            case HANDSHAKE:
                return new HandShakeRes1(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, cmd, source, data);
            case READ_MODEL://参考设备型号读取数据
                return new ReadModelRes1(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, cmd, source, data);
            case READ_CONVERSION_TIME:
                return new ReadConversionTimeRes1(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, cmd, source, data);
            case WRITE_CONVERSION_TIME:
                return new WriteConversionTimeRes1(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, cmd, source, data);
            case READ_SUPPORT_MODEL:
                return new ReadSupportModelRes1(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, cmd, source, data);
            case READ_FREQUENCY:
                return new ReadFrequencyRes1(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, cmd, source, data);
            case READ_CHANCEL_STATE:
                return new ReadChancelStateRes1(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, cmd, source, data);
            // Both codes share one subclass; getCmd still tells which of the two arrived.
            case READ_DATA_AGAIN:
            case READ_DATA:
                return new ReadDataRes1(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, cmd, source, data);
            case READ_DATA_PROGRESS:
                return new ReadDataScheduleRes1(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, cmd, source, data);
            case READ_ELECTRICITY:
                return new ReadElectricityRes1(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, cmd, source, data);
            case READ_ELECTRICITY2:
                return new ReadElectricityRes1ttyS1(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, cmd, source, data);
            case READ_ID:
                return new ReadIDRes1(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, cmd, source, data);
            case READ_CHANNEL:
                return new ReadChannelRes1(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, cmd, source, data);
            // Reached only after the whole frame has been read, so a short frame fails with an
            // underflow before the code is checked.
            default:
                throw new IllegalArgumentException("cmd error:" + cmd);
        }
    }

    /**
     * Called once, from the constructor, with the payload slice only; the subclasses return null,
     * an empty value or throw when the payload is shorter than the index they read.
     */
    protected abstract D parserData(byte[] bytes);

    /**
     * Static getters for the private codes, so other classes can compare them with getCmd.
     */
    public static byte getHANDSHAKE() {
        return HANDSHAKE;
    }

    public static byte getReadModel() {
        return READ_MODEL;
    }

    public static byte getReadConversionTime() {
        return READ_CONVERSION_TIME;
    }

    public static byte getWriteConversionTime() {
        return WRITE_CONVERSION_TIME;
    }

    public static byte getReadSupportModel() {
        return READ_SUPPORT_MODEL;
    }

    public static byte getReadFrequency() {
        return READ_FREQUENCY;
    }

    public static byte getReadChancelState() {
        return READ_CHANCEL_STATE;
    }

    public static byte getReadData() {
        return READ_DATA;
    }

    public static byte getReadDataAgain() {
        return READ_DATA_AGAIN;
    }

    public static byte getReadDataProgress() {
        return READ_DATA_PROGRESS;
    }

    public static byte getReadElectricity() {
        return READ_ELECTRICITY;
    }
}
