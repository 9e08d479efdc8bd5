/*
 * Decodes the payload as a list of ints, read one after another with ByteUtils.byteToInt.
 */
package com.lantevik.app.measurecontrol.bluetooth.res;

import com.lantevik.app.measurecontrol.util.ByteUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReadFrequencyRes extends BaseRes<List<Integer>> {
    protected ReadFrequencyRes(byte model, byte sampleMethod, byte cmd, byte[] bytes, byte[] dataBytes) {
        super(model, sampleMethod, cmd, bytes,dataBytes);
    }
    
    @Override
    protected List<Integer> parserData(byte[] bytes) {
        // A length that is not a multiple of four prints an error and returns
        // Collections.emptyList, which cannot be added to, unlike the ArrayList returned
        // otherwise. An empty payload passes the check and gives an empty ArrayList.
        if (bytes.length % 4 != 0) {
            System.err.println("数据错误");
            return Collections.emptyList();
        }
        List<Integer> list = new ArrayList<>();
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        while (byteBuffer.hasRemaining()) {
            list.add(ByteUtils.byteToInt(byteBuffer));
        }
        return list;
    }
}
