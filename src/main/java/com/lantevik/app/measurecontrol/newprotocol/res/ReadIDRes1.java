/*
 * Decodes the READ_ID response into a string by converting every payload byte with
 * ByteUtils.byteAsciiToChar and joining the results in order.
 */
package com.lantevik.app.measurecontrol.newprotocol.res;

import com.lantevik.app.measurecontrol.util.ByteUtils;

public class ReadIDRes1 extends BaseRes1<String> {

    public ReadIDRes1(byte type, byte model, byte selectmodel, byte chancel,
                      byte selectchancel, byte sampleMethod, byte id, byte cmd, byte[] bytes, byte[] source) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, cmd, bytes, source);
    }

    @Override
    protected String parserData(byte[] bytes) {
        String str = "";
        // An empty payload prints an error and returns an empty string rather than null.
        if (bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                str += ByteUtils.byteAsciiToChar(bytes[i]);
            }
            return str;
        } else {
            System.err.println("数据错误");
            return "";
        }
    }
}
