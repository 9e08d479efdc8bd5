/*
 * Decodes the model response into a string built from the payload bytes through
 * ByteUtils.byteAsciiToChar, and logs the result.
 */
package com.lantevik.app.measurecontrol.newprotocol.res;

import com.lantevik.app.measurecontrol.bluetooth.res.BaseRes;
import com.lantevik.app.measurecontrol.util.ByteUtils;
import com.lantevik.app.measurecontrol.util.LogUtils;

public class ReadModelRes1 extends BaseRes1<String> {

    public ReadModelRes1(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id, byte cmd, byte[] bytes, byte[] source) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, cmd, bytes, source);
    }

    @Override
    protected String parserData(byte[] bytes) {
        String str = "";
        if (bytes.length > 0) {
            // The loop stops before the last byte, which is left out of the string; a one-byte
            // payload therefore gives an empty string with no error message.
            for (int i = 0; i < bytes.length-1; i++) {
                str += ByteUtils.byteAsciiToChar(bytes[i]);
            }
            LogUtils.d(BaseRes.class, "字符%s", str);
            return str;
        } else {
            System.err.println("数据错误");
            return "";
        }
    }
}
