/*
 * Decodes the frequency response into a list of floats, one per consecutive four-byte group of the
 * payload, the same way ReadDataRes1 decodes data.
 */
package com.lantevik.app.measurecontrol.newprotocol.res;

import com.lantevik.app.measurecontrol.util.ByteUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ReadFrequencyRes1 extends BaseRes1<List<Float>> {
    public ReadFrequencyRes1(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id, byte cmd, byte[] bytes, byte[] source) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, cmd, bytes, source);
    }

    @Override
    protected List<Float> parserData(byte[] bytes) {
        List<Float> data = new ArrayList<>();
        // A length not divisible by four prints an error and returns an empty list instead of
        // null; eight bytes would give two floats via ByteUtils.byte2float.
        if (bytes.length % 4 != 0) {
            System.err.println("数据错误");
        } else {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            while (buffer.hasRemaining()) {
                byte[] floatBytes = new byte[4];
                buffer.get(floatBytes);
                data.add(ByteUtils.byte2float(floatBytes, 0));
            }
        }
        return data;
    }
}
