/*
 * Decodes a frequency reply into floats, four payload bytes each, through ByteUtils.byte2float,
 * without the three-decimal rounding ReadDataRes2 applies.
 */
package com.lantevik.app.measurecontrol.newprotocol.res2;

import com.lantevik.app.measurecontrol.util.ByteUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 读频率响应
 */
public class ReadFrequencyRes2 extends BaseRes2<List<Float>> {
    public ReadFrequencyRes2(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id, byte[] fixedID, byte cmd, byte[] bytes, byte[] data) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, fixedID, cmd, bytes, data);
    }

    @Override
    protected List<Float> parserData(byte[] data) {
        List<Float> answer = new ArrayList<Float>();
        // A length not divisible by four is logged to standard error and gives an empty list: 8
        // bytes give two values, 6 bytes none.
        if(0 != data.length % 4){
            System.err.println("数据错误");
            return answer;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        while(byteBuffer.hasRemaining()){
            byte[] bytes = new byte[4];
            byteBuffer.get(bytes);
            answer.add(ByteUtils.byte2float(bytes, 0));
        }
        return answer;
    }
}
