/*
 * Decodes a data reply into floats, four payload bytes per value, and keeps the frame's raw length
 * field for getDataCount().
 */
package com.lantevik.app.measurecontrol.newprotocol.res2;

import com.lantevik.app.measurecontrol.util.ByteUtils;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 读数据响应
 */
public class ReadDataRes2 extends BaseRes2<List<Float>>  {
    private static final String TAG = ReadDataRes2.class.getSimpleName();

    @Override
    protected List<Float> parserData(byte[] data) {
        List<Float> answer = new ArrayList<Float>();
        // A length not divisible by four gives an empty list, not null; an empty payload also
        // gives an empty list.
        if(0 != data.length % 4){
            System.err.println("数据错误");
            return answer;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        while(byteBuffer.hasRemaining()){
            byte[] bytes = new byte[4];
            byteBuffer.get(bytes);
            BigDecimal b = new BigDecimal(ByteUtils.byte2float(bytes, 0));
            // The float is widened to its exact double value, then rounded to three decimals
            // half-down, so 2.71828 becomes 2.718.
            b = b.setScale(3, BigDecimal.ROUND_HALF_DOWN);
            answer.add(b.floatValue());
        }
        return answer;
    }
    /**
     * Assigned only after super() returns, so parserData, which runs inside super(), cannot use
     * it.
     */
    private int count;
    public ReadDataRes2(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id, byte[] fixedID, byte cmd, byte[] bytes, byte[] data, int count) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, fixedID, cmd, bytes, data);
        this.count = count;
    }


    /**
     * Drops the two non-payload bytes and divides by four with integer division: 18 gives 4, 9
     * gives 1, and 2 or less gives 0.
     */
    public int getDataCount() {
        int answer = count;
        if(answer > 2){
            return (answer - 2) / 4;
        }
        return 0;
    }
}
