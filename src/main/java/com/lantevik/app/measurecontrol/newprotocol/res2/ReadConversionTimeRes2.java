/*
 * Turns a conversion-time reply into a list of three integers, one per payload byte, in payload
 * order.
 */
package com.lantevik.app.measurecontrol.newprotocol.res2;

import com.lantevik.app.measurecontrol.util.ByteUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取转换时间响应
 */
public class ReadConversionTimeRes2 extends BaseRes2<List<Integer>> {
    @Override
    protected List<Integer> parserData(byte[] data) {
        if(data.length == 3){
            List<Integer> answer = new ArrayList<Integer>();
            // Each byte goes first in a four-byte array whose other three bytes are zero and is
            // converted by ByteUtils.byteToInt; the same steps repeat for data[1] and data[2], so
            // the list always has exactly three entries.
            byte[] bytes = new byte[4];
            bytes[0] = data[0];
            bytes[1] = 0;
            bytes[2] = 0;
            bytes[3] = 0;
            int temp = ByteUtils.byteToInt(ByteBuffer.wrap(bytes));
            answer.add(temp);
            bytes = new byte[4];
            bytes[0] = data[1];
            bytes[1] = 0;
            bytes[2] = 0;
            bytes[3] = 0;
            temp = ByteUtils.byteToInt(ByteBuffer.wrap(bytes));
            answer.add(temp);
            bytes = new byte[4];
            bytes[0] = data[2];
            bytes[1] = 0;
            bytes[2] = 0;
            bytes[3] = 0;
            temp = ByteUtils.byteToInt(ByteBuffer.wrap(bytes));
            answer.add(temp);

            return answer;
        }
        // Any payload length other than three, empty included, is reported on standard error and
        // leaves the data null, so callers of getData() must handle null.
        System.err.println("数据错误");
        return null;
    }

    public ReadConversionTimeRes2(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id, byte[] fixedID, byte cmd, byte[] bytes, byte[] data) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, fixedID, cmd, bytes, data);
    }
}
