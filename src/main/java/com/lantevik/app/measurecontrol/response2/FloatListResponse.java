/*
 * Splits the payload into 4-byte chunks and converts each with ByteUtils.toFloat at offset 0,
 * keeping payload order.
 */
package com.lantevik.app.measurecontrol.response2;

import com.lantevik.app.measurecontrol.calc.ByteUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class FloatListResponse extends Response<List<Float>> {

    public FloatListResponse(byte header1, byte header2, byte header3, byte header4, byte header5, byte header6, byte header7, byte cmd, byte[] rawData, byte[] data) {
        super(header1, header2, header3, header4, header5, header6, header7, cmd, rawData, data);
    }
    @Override
    protected List<Float> parseData(byte[] data) {
        List<Float> list = new ArrayList<>();
        // A length that is not a multiple of 4 only prints an error and returns an empty list. An
        // empty payload also returns an empty list, without the error.
        if (data.length % 4 != 0) {
            System.err.println("数据错误");
        } else {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            // Every get takes exactly 4 bytes, which cannot underflow because the length was
            // checked above.
            while (buffer.hasRemaining()) {
                byte[] bytes = new byte[4];
                buffer.get(bytes);
                float f = ByteUtils.toFloat(bytes, 0);
                list.add(f);
            }
        }
        return list;
    }
}
