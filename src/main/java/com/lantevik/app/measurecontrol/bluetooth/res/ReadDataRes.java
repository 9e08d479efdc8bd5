/*
 * Decodes the payload as a run of floats, converting each four-byte group with
 * ByteUtils.byte2float.
 */
package com.lantevik.app.measurecontrol.bluetooth.res;

import com.lantevik.app.measurecontrol.util.ByteUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ReadDataRes extends BaseRes<List<Float>> {
    protected ReadDataRes(byte model, byte sampleMethod, byte cmd, byte[] bytes, byte[] dataBytes) {
        super(model, sampleMethod, cmd, bytes,dataBytes);
    }
    
    @Override
    protected List<Float> parserData(byte[] bytes) {
        List<Float> list = new ArrayList<>();
        // A 12-byte payload gives three values, and an empty one gives an empty list. A 10-byte
        // payload prints an error to stderr and also gives an empty list.
        if (bytes.length % 4 != 0) {
            System.err.println("数据错误");
        } else {
            ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
            while (byteBuffer.hasRemaining()) {
                // A fresh four-byte array per value lets byte2float always read from offset 0.
                byte[] b = new byte[4];
                byteBuffer.get(b);
                list.add(ByteUtils.byte2float(b, 0));
            }
        }
        return list;
    }
}
