/*
 * Builds a string from ByteUtils.byteToString of every payload byte except the last one.
 */
package com.lantevik.app.measurecontrol.response2;

import com.lantevik.app.measurecontrol.calc.ByteUtils;

public class TrimmedStringResponse extends Response<String> {
    public TrimmedStringResponse(byte header1, byte header2, byte header3, byte header4, byte header5, byte header6, byte header7, byte cmd, byte[] rawData, byte[] data) {
        super(header1, header2, header3, header4, header5, header6, header7, cmd, rawData, data);
    }
    @Override
    protected String parseData(byte[] data) {
        // An empty payload prints an error and yields "". A one-byte payload yields "" with no
        // error, because the loop bound is 0.
        if (data.length > 0) {
            String name = "";
            for (int i = 0; i < data.length - 1; i++) {
                name += ByteUtils.byteToString(data[i]);
            }
            return name;
        } else {
            System.err.println("数据错误");
            return "";
        }
    }
}
