/*
 * Decodes a raw reply frame into a typed response object. response() checks the frame length,
 * reads a fixed header (seven single-byte fields, a four-byte fixed ID, a length field and a
 * command code), copies the payload the length field declares, and picks a subclass by command
 * code. The shared constructor runs the subclass's parserData on that payload, so the returned
 * object already holds parsed data. Four-byte frames skip the header and become heartbeat
 * responses.
 */
package com.lantevik.app.measurecontrol.newprotocol.res2;

import android.util.Log;

import com.lantevik.app.measurecontrol.bluetooth.res.BaseRes;
import com.lantevik.app.measurecontrol.util.ByteUtils;
import com.lantevik.app.measurecontrol.util.LogUtils;

import java.io.Serializable;

/**
 * Header fields are final once built; only the parsed payload can be replaced, through setData.
 */
public abstract class BaseRes2<D> implements Serializable {

    private final byte[] bytes;

    private final byte type;
    private final byte model;
    private final byte selectmodel;
    private final byte chancel;
    private final byte selectchancel;
    private final byte sampleMethod;
    private final byte id;
    /**
     * Header offsets 8 to 11 for full frames; for a four-byte frame it is the whole frame.
     */
    private final byte[] fixedID;
    private final byte cmd;
    /**
     * Null when a subclass rejects its payload and returns null, unless setData replaces it later.
     */
    private D data;
    public byte getType() {
        return type;
    }
    /** 设备型号 **/
    public byte getModel() {
        return model;
    }
    /** 选择型号 **/
    public byte getSelectmodel() {
        return selectmodel;
    }
    /** 通道号 **/
    public byte getChancel() {
        return chancel;
    }
    /** 选中通道号 **/
    public byte getSelectchancel() {
        return selectchancel;
    }
    /** 采样方式 **/
    public byte getSampleMethod() {
        return sampleMethod;
    }
    /** 设备ID(帧ID) **/
    public byte getId() {
        return id;
    }
    /** 设备ID **/
    public String getfixedID() {
        // Builds the text one character per byte through ByteUtils.byteAsciiToChar, so a full
        // frame always yields four characters.
        String ans = "";
        for (int i = 0; i < fixedID.length; i++) {
            ans += ByteUtils.byteAsciiToChar(fixedID[i]);
        }
        return ans;
    }
    /** 功能码 **/
    public byte getCmd() {
        return cmd;
    }

    /** 握手信号 **/
    public static byte getHANDSHAKE() {
        return HANDSHAKE;
    }
    /** 获取型号 **/
    public static byte getReadModel() {
        return READ_MODEL;
    }
    /** 获取设备ID **/
    public static final byte READ_ID = 0x17;
    /** 获取设备支持型号 **/
    public static byte getReadSupportModel() {
        return READ_SUPPORT_MODEL;
    }
    /** 读取转换时间 **/
    public static byte getReadConversionTime() {
        return READ_CONVERSION_TIME;
    }
    /** 写入转换时间 **/
    public static byte getWriteConversionTime() {
        return WRITE_CONVERSION_TIME;
    }
    /** 读电量 **/
    public static byte getReadElectricity() {
        return READ_ELECTRICITY;
    }
    /** 读频率 **/
    public static byte getReadFrequency() {
        return READ_FREQUENCY;
    }
    /** 读通道状态 **/
    public static byte getReadChancelState() {
        return READ_CHANCEL_STATE;
    }
    /** 读数据 **/
    public static byte getReadData() {
        return READ_DATA;
    }
    /** 数据读完 **/
    public static byte getReadDataAgain() {
        return READ_DATA_AGAIN;
    }
    /** 读取数据进度 **/
    public static byte getReadDataProgress() {
        return READ_DATA_PROGRESS;
    }


    /**
     * Command codes matched against frame offset 15 in response(); all are below 0x80, so the
     * signed byte switch matches the raw wire value.
     */
    private static final byte HANDSHAKE = 0x11;  //握手信号
    private static final byte READ_MODEL = 0x13; //读取型号
    /** 心跳包 **/
    public static final byte HEARTBEAT = 0x07;
    private static final byte READ_SUPPORT_MODEL = 0x41; //读取手机当前支持的硬件型号
    private static final byte READ_CONVERSION_TIME = 0x31; //读取转换时间
    private static final byte WRITE_CONVERSION_TIME = 0x33; //写入转换时间
    private static final byte READ_ELECTRICITY = 0x21; //读电量
    private static final byte READ_FREQUENCY = 0x51; //读频率
    private static final byte READ_CHANCEL_STATE = 0x61; //读通道状态
    private static final byte READ_DATA = 0x63; //读数据
    private static final byte READ_DATA2 = 0x62; //读数据
    private static final byte READ_DATA_AGAIN = 0x65; //数据读完
    private static final byte READ_DATA_PROGRESS = 0x16; //读取数据进度

    
	public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public byte[] getBytes() {
        return bytes;
    }

    /**
     * parserData runs here, before any subclass constructor body, so it may rely only on its
     * argument; fields a subclass sets in its own constructor are still at their defaults then.
     */
    protected BaseRes2(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id, byte[] fixedID, byte cmd, byte[] bytes, byte[] data) {
        this.type = type;
        this.model = model;
        this.selectmodel = selectmodel;
        this.chancel = chancel;
        this.selectchancel = selectchancel;
        this.sampleMethod = sampleMethod;
        this.id = id;
        this.cmd = cmd;
        this.fixedID = fixedID;

        this.data = parserData(data);
        this.bytes = bytes;
    }

    protected abstract D parserData(byte[] data);

    /**
     * Throws IllegalArgumentException for any length below 16 other than 4, for a payload longer
     * than the frame holds, and for a command code without a case.
     */
    public static BaseRes2 response(byte[] buffer) {
        Log.w("TcpServer", buffer.length + "");
        int len = buffer.length;

        // The heartbeat response keeps this copy as raw bytes, fixed ID and payload, while every
        // other response gets buffer itself as its raw bytes.
        byte[] all = new byte[len];
        System.arraycopy(buffer, 0, all, 0, buffer.length);

        Log.w("data byte1", ByteUtils.toHexString(buffer));
        // No header is read: all seven header fields and cmd are zero.
        if(len == 4)
            return new ReadHeartbeatRes2((byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,all,(byte)0,all,all);
        if(len < 16)
            throw new IllegalArgumentException("frame length error:" + len);

        // 首字节不解析，从第二个字节开始读取
        int index = 1;
        // The seven reads take offsets 1 to 7, leaving index at 8 where the fixed ID begins.
        byte type = all[index++];
        byte model = all[index++];
        byte selectmodel = all[index++];
        byte chancel = all[index++];
        byte selectchancel = all[index++];
        byte sampleMethod = all[index++];
        byte id = all[index++];
        byte[] fixedID = new byte[4];
        // Offset 12 is never read.
        System.arraycopy(all,8,fixedID,0,4);
        // 长度字段：低字节在13，高字节在14
        byte[] pair = new byte[2];
        pair[0] = all[14];
        pair[1] = all[13];
        short datalen = ByteUtils.byteToShort(pair);
        Log.w("data byte2", datalen + "");
        // The length field counts two bytes beyond the payload, so datalen 10 gives 8 payload
        // bytes at offsets 16 to 23; a datalen below 2, negative included, leaves the payload
        // empty.
        byte[] data = new byte[0];
        if(datalen >= 2){
            data = new byte[datalen - 2];
        }
        byte cmd = all[15];
        Log.w("data.length", data.length + "");
        Log.w("buffer.length", len + "");
        // The frame must reach the payload's end, so datalen 10 needs at least 24 bytes; bytes
        // past the payload are neither read nor checked.
        if(len < 16 + data.length){
            throw new IllegalArgumentException("data length error:" + datalen);
        }
        System.arraycopy(all, 16, data, 0, data.length);



        Log.w("data byte",  ByteUtils.toHexString(data));

        LogUtils.d(BaseRes.class, "data byte %s", ByteUtils.toHexString(data));

        switch (cmd) {
            case HANDSHAKE:
                return new HandShakeRes2(type,model,selectmodel,chancel,selectchancel,sampleMethod,id,fixedID,cmd,buffer,data);
            case READ_MODEL:
                Log.w("设备型号", ByteUtils.toHexString(data));
                return new ReadModelRes2(type,model,selectmodel,chancel,selectchancel,sampleMethod,id,fixedID,cmd,buffer,data);
            case READ_ID:
                Log.w("设备ID", ByteUtils.toHexString(data));
                return new ReadIDRes2(type,model,selectmodel,chancel,selectchancel,sampleMethod,id,fixedID,cmd,buffer,data);
            case READ_SUPPORT_MODEL:
                return new ReadSupportModelRes2(type,model,selectmodel,chancel,selectchancel,sampleMethod,id,fixedID,cmd,buffer,data);
            case READ_CONVERSION_TIME:
                return new ReadConversionTimeRes2(type,model,selectmodel,chancel,selectchancel,sampleMethod,id,fixedID,cmd,buffer,data);
            case WRITE_CONVERSION_TIME:
                return new WriteConversionTimeRes2(type,model,selectmodel,chancel,selectchancel,sampleMethod,id,fixedID,cmd,buffer,data);
            case READ_ELECTRICITY:
                return new ReadElectricityRes2(type,model,selectmodel,chancel,selectchancel,sampleMethod,id,fixedID,cmd,buffer,data);
            case READ_FREQUENCY:
                return new ReadFrequencyRes2(type,model,selectmodel,chancel,selectchancel,sampleMethod,id,fixedID,cmd,buffer,data);
            case READ_CHANCEL_STATE:
                return new ReadChancelStateRes2(type,model,selectmodel,chancel,selectchancel,sampleMethod,id,fixedID,cmd,buffer,data);
            case READ_DATA_PROGRESS:
                return new ReadDataScheduleRes2(type,model,selectmodel,chancel,selectchancel,sampleMethod,id,fixedID,cmd,buffer,data);
            case READ_DATA_AGAIN:
            case READ_DATA:
                // Only data replies, read or read again, get the raw length field, which
                // getDataCount() turns into a value count.
                return new ReadDataRes2(type,model,selectmodel,chancel,selectchancel,sampleMethod,id,fixedID,cmd,buffer,data,datalen);
            // A heartbeat code inside a full frame is decoded like an electricity reply, from its
            // first payload byte; only four-byte frames yield ReadHeartbeatRes2.
            case HEARTBEAT:
                return new ReadElectricityRes2(type,model,selectmodel,chancel,selectchancel,sampleMethod,id,fixedID,cmd,buffer,data);
        }

        throw new IllegalArgumentException("cmd error:" + cmd);
    }
}
