/*
 * Turns the model payload into a string, one character per byte through ByteUtils.byteAsciiToChar.
 */
package com.lantevik.app.measurecontrol.newprotocol.res2;

import com.lantevik.app.measurecontrol.util.ByteUtils;

/**
 * 读取型号响应
 */
public class ReadModelRes2 extends BaseRes2<String> {
    public ReadModelRes2(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id, byte[] fixedID, byte cmd, byte[] bytes, byte[] data) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, fixedID, cmd, bytes, data);
    }

    @Override
    protected String parserData(byte[] data) {
        String ans = "";
        if(data.length > 0){
            // Stops before the last byte, so a five-byte payload yields four characters and a
            // one-byte payload yields an empty string without the error log.
            for (int i = 0; i < data.length - 1; i++) {
                ans += ByteUtils.byteAsciiToChar(data[i]);
            }
        }
        else{
            System.err.println("数据错误");
            return "";
        }
        return ans;
    }
}
