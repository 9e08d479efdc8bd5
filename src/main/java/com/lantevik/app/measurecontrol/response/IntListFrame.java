/*
 * Reads the payload as consecutive ints through ByteUtils.readInt, one per 4 bytes, in payload
 * order.
 */
package com.lantevik.app.measurecontrol.response;

import com.lantevik.app.measurecontrol.calc.ByteUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IntListFrame extends DataFrame<List<Integer>> {
    protected IntListFrame(byte cmd, byte fun, byte addr, byte[] raw, byte[] data) {
        super(cmd, fun, addr, raw, data);
    }

    @Override
    protected List<Integer> decode(byte[] data) {
        // On a bad length it prints to stderr and returns the immutable Collections.emptyList(),
        // unlike the ArrayList returned otherwise; 12 bytes give 3 ints.
        if (data.length % 4 != 0) {
            System.err.println("数据错误");
            return Collections.emptyList();
        }
        ArrayList<Integer> list = new ArrayList<>();
        ByteBuffer buffer = ByteBuffer.wrap(data);
        while (buffer.hasRemaining()) {
            int value = ByteUtils.readInt(buffer);
            list.add(value);
        }
        return list;
    }
}
