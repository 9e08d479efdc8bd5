/*
 * Parses a payload of exactly three bytes into three Integers, each decoded by ByteUtils.toInt
 * from a 4-byte buffer holding that byte followed by three zero bytes.
 */
package com.lantevik.app.measurecontrol.protocol.data;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import com.lantevik.app.measurecontrol.calc.ByteUtils;

@SuppressWarnings("unused")
public class IntListFrame extends ResponseFrame<List<Integer>> {
    public IntListFrame(byte header, byte deviceType, byte sequenceNumber, byte status,
                        byte mode, byte channel, byte unitType, byte[] address, byte cmd, byte[] frame, byte[] data) {
        super(header, deviceType, sequenceNumber, status, mode, channel, unitType, address, cmd, frame, data);
    }

    @Override
    protected List<Integer> parseData(byte[] data) {
        // Any other length, including empty, prints an error and returns null, so getData can be
        // null for this frame and callers must check it.
        if (data.length == 3) {
            List<Integer> result = new ArrayList<>();
            result.add(ByteUtils.toInt(ByteBuffer.wrap(new byte[]{data[0], 0, 0, 0})));
            result.add(ByteUtils.toInt(ByteBuffer.wrap(new byte[]{data[1], 0, 0, 0})));
            result.add(ByteUtils.toInt(ByteBuffer.wrap(new byte[]{data[2], 0, 0, 0})));
            return result;
        } else {
            System.err.println("数据错误");
            return null;
        }
    }
}
