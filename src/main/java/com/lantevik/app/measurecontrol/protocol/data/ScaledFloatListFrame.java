/*
 * Decodes 4-byte chunks with ByteUtils.toFloat as FloatListFrame does, but rounds each value to
 * three decimals, and keeps the raw length field so it can report a sample count.
 */
package com.lantevik.app.measurecontrol.protocol.data;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import com.lantevik.app.measurecontrol.calc.ByteUtils;

public class ScaledFloatListFrame extends ResponseFrame<List<Float>> {

    private int payloadLength;

    public ScaledFloatListFrame(byte header, byte deviceType, byte sequenceNumber, byte status,
                                byte mode, byte channel, byte unitType, byte[] address, byte cmd, byte[] frame, byte[] data, int payloadLength) {
        super(header, deviceType, sequenceNumber, status, mode, channel, unitType, address, cmd, frame, data);
        this.payloadLength = payloadLength;
    }

    /**
     * The length field includes two non-sample bytes, so a value of 18 gives (18 - 2) / 4 = 4; a
     * value of 2 or less gives 0.
     */
    public int getSampleCount() {
        if (payloadLength > 2) {
            return (payloadLength - 2) / 4;
        }
        return 0;
    }

    @Override
    protected List<Float> parseData(byte[] data) {
        List<Float> result = new ArrayList<>();
        if (data.length % 4 != 0) {
            System.err.println("数据错误");
        } else {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            while (buffer.hasRemaining()) {
                byte[] chunk = new byte[4];
                buffer.get(chunk);
                float rawValue = ByteUtils.toFloat(chunk, 0);
                // new BigDecimal(float) keeps the exact binary value, so rounding applies to that
                // value: 0.0625 rounds half-down to 0.062, and floatValue then returns the nearest
                // float to it.
                BigDecimal value = new BigDecimal(rawValue);
                value = value.setScale(3, BigDecimal.ROUND_HALF_DOWN);
                result.add(value.floatValue());
            }
        }
        return result;
    }
}
