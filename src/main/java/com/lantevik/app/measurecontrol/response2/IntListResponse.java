package com.lantevik.app.measurecontrol.response2;

import com.lantevik.app.measurecontrol.calc.ByteUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Accepts exactly a 3-byte payload and turns each byte into an Integer with ByteUtils.toInt.
 */
public class IntListResponse extends Response<List<Integer>> {

    public IntListResponse(byte header1, byte header2, byte header3, byte header4, byte header5, byte header6, byte header7, byte cmd, byte[] rawData, byte[] data) {
        super(header1, header2, header3, header4, header5, header6, header7, cmd, rawData, data);
    }

    @Override
    protected List<Integer> parseData(byte[] data) {
        // Any other length prints an error and returns null, so getData returns null.
        if (data.length == 3) {
            List<Integer> list = new ArrayList<>();
            // Each byte is placed first in a 4-byte array with three zero bytes, which is then
            // wrapped for toInt.
            list.add(ByteUtils.toInt(ByteBuffer.wrap(new byte[]{data[0], 0, 0, 0})));
            list.add(ByteUtils.toInt(ByteBuffer.wrap(new byte[]{data[1], 0, 0, 0})));
            list.add(ByteUtils.toInt(ByteBuffer.wrap(new byte[]{data[2], 0, 0, 0})));
            return list;
        }
        System.err.println("数据错误");
        return null;
    }
}
