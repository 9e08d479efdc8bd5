/*
 * Decodes the payload as a run of 4-byte chunks, each converted by ByteUtils.toFloat at offset 0,
 * into a list of floats in payload order.
 */
package com.lantevik.app.measurecontrol.protocol.data;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import com.lantevik.app.measurecontrol.calc.ByteUtils;

@SuppressWarnings("unused")
public class FloatListFrame extends ResponseFrame<List<Float>> {
    public FloatListFrame(byte header, byte deviceType, byte sequenceNumber, byte status,
                          byte mode, byte channel, byte unitType, byte[] address, byte cmd, byte[] frame, byte[] data) {
        super(header, deviceType, sequenceNumber, status, mode, channel, unitType, address, cmd, frame, data);
    }

    @Override
    protected List<Float> parseData(byte[] data) {
        List<Float> result = new ArrayList<>();
        // A length not divisible by four prints an error and returns an empty list; a 12-byte
        // payload gives three floats, and an empty one gives an empty list with no message.
        if (data.length % 4 != 0) {
            System.err.println("数据错误");
        } else {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            while (buffer.hasRemaining()) {
                byte[] chunk = new byte[4];
                buffer.get(chunk);
                result.add(ByteUtils.toFloat(chunk, 0));
            }
        }
        return result;
    }
}
