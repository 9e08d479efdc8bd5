/*
 * Turns the device ID payload into a string, one character per byte through
 * ByteUtils.byteAsciiToChar, keeping every byte; an empty payload is logged to standard error and
 * gives an empty string, not null.
 */
package com.lantevik.app.measurecontrol.newprotocol.res2;

import com.lantevik.app.measurecontrol.util.ByteUtils;

/**
 * 读取设备ID响应
 */
public class ReadIDRes2 extends BaseRes2<String> {
    public ReadIDRes2(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id, byte[] fixedID, byte cmd, byte[] bytes, byte[] data) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, fixedID, cmd, bytes, data);
    }

    @Override
    protected String parserData(byte[] data) {
        String ans = "";
        if(data.length > 0){
            for (int i = 0; i < data.length; i++) {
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
