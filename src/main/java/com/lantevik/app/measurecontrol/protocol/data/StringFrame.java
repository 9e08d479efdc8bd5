/*
 * Builds its data string by concatenating ByteUtils.byteToString of every payload byte; an empty
 * payload prints an error and yields the empty string. createFrame uses it for 4-byte inputs,
 * where the payload is the whole input.
 */
package com.lantevik.app.measurecontrol.protocol.data;

import com.lantevik.app.measurecontrol.calc.ByteUtils;

public class StringFrame extends ResponseFrame<String> {
    public StringFrame(byte header, byte deviceType, byte sequenceNumber, byte status,
                       byte mode, byte channel, byte unitType, byte[] address, byte cmd, byte[] frame, byte[] data) {
        super(header, deviceType, sequenceNumber, status, mode, channel, unitType, address, cmd, frame, data);
    }

    @Override
    protected String parseData(byte[] data) {
        String result = "";
        if (data.length > 0) {
            for (int i = 0; i < data.length; i++) {
                result += ByteUtils.byteToString(data[i]);
            }
            return result;
        } else {
            System.err.println("数据错误");
        }
        return result;
    }
}
