/*
 * Keeps only the first payload byte of a conversion-time write reply as a Byte; extra bytes are
 * ignored, and an empty payload is logged to standard error and leaves the data null.
 */
package com.lantevik.app.measurecontrol.newprotocol.res2;

/**
 * 设置转换时间响应
 */
public class WriteConversionTimeRes2 extends BaseRes2<Byte> {
    public WriteConversionTimeRes2(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id, byte[] fixedID, byte cmd, byte[] bytes, byte[] data) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, fixedID, cmd, bytes, data);
    }

    @Override
    protected Byte parserData(byte[] data) {
        if(data.length < 1){
            System.err.println("数据错误");
            return null;
        }
        return data[0];
    }

}
