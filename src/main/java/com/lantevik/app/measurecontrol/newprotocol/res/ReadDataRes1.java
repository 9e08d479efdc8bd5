/*
 * Decodes a data response, for both READ_DATA and READ_DATA_AGAIN, into floats taken from
 * consecutive four-byte groups of the payload.
 */
package com.lantevik.app.measurecontrol.newprotocol.res;

import com.lantevik.app.measurecontrol.util.ByteUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ReadDataRes1 extends BaseRes1<List<Float>> {

    public ReadDataRes1(byte type, byte model, byte selectmodel, byte chancel,
                        byte selectchancel, byte sampleMethod, byte id, byte cmd, byte[] bytes, byte[] source) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, cmd, bytes, source);
    }

    @Override
    protected List<Float> parserData(byte[] bytes) {
        List<Float> data = new ArrayList<>();
        // A length not divisible by four prints an error and yields an empty list rather than
        // null; an empty payload passes the check and silently yields an empty list too.
        if (bytes.length % 4 != 0) {
            System.err.println("数据错误");
        } else {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            // Twelve payload bytes give three passes and three floats.
            while (buffer.hasRemaining()) {
                byte[] floatBytes = new byte[4];
                buffer.get(floatBytes);
                data.add(ByteUtils.byte2float(floatBytes, 0));
            }
        }
        return data;
    }
}
