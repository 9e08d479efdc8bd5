/*
 * Decodes the conversion-time response into a list of three integers, one per payload byte.
 */
package com.lantevik.app.measurecontrol.newprotocol.res;

import com.lantevik.app.measurecontrol.util.ByteUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ReadConversionTimeRes1 extends BaseRes1<List<Integer>> {

    public ReadConversionTimeRes1(byte type, byte model, byte selectmodel, byte chancel,
                                  byte selectchancel, byte sampleMethod, byte id, byte cmd, byte[] bytes, byte[] source) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, cmd, bytes, source);
    }

    /**
     * 解析转换时间
     */
    @Override
    protected List<Integer> parserData(byte[] bytes) {
        // Only a three-byte payload is accepted; any other length, empty included, prints an error
        // and leaves data null, so callers must check getData.
        if (bytes.length == 3) {
            List<Integer> data = new ArrayList<>();
            // Each byte goes first in a four-byte array padded with zeros before
            // ByteUtils.byteToInt, so where the byte lands in the int depends on that helper's
            // byte order.
            data.add(ByteUtils.byteToInt(ByteBuffer.wrap(new byte[]{bytes[0], (byte) 0, (byte) 0, (byte) 0})));
            data.add(ByteUtils.byteToInt(ByteBuffer.wrap(new byte[]{bytes[1], (byte) 0, (byte) 0, (byte) 0})));
            data.add(ByteUtils.byteToInt(ByteBuffer.wrap(new byte[]{bytes[2], (byte) 0, (byte) 0, (byte) 0})));
            return data;
        } else {
            System.err.println("数据错误");
            return null;
        }
    }
}
