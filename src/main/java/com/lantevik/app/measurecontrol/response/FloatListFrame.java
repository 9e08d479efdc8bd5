/*
 * Splits the payload into 4-byte groups and converts each with ByteUtils.readFloat, giving one
 * float per group in payload order.
 */
package com.lantevik.app.measurecontrol.response;

import com.lantevik.app.measurecontrol.calc.ByteUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class FloatListFrame extends DataFrame<List<Float>> {
    protected FloatListFrame(byte cmd, byte fun, byte addr, byte[] raw, byte[] data) {
        super(cmd, fun, addr, raw, data);
    }

    @Override
    protected List<Float> decode(byte[] data) {
        List<Float> list = new ArrayList<>();
        // A length that is not a multiple of 4 only prints to stderr and yields an empty mutable
        // list. Example: 8 bytes give 2 floats, 6 bytes give none.
        if (data.length % 4 != 0) {
            System.err.println("数据错误");
        } else {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            while (buffer.hasRemaining()) {
                byte[] bytes = new byte[4];
                buffer.get(bytes);
                float value = ByteUtils.readFloat(bytes, 0);
                list.add(value);
            }
        }
        return list;
    }
}
