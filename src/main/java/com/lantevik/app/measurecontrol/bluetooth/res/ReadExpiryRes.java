/*
 * Decodes the payload as a UTC date and time: a year read by ByteUtils.byteToShort, then one byte
 * each for month, day, hour, minute and second, with nanoseconds fixed at zero.
 */
package com.lantevik.app.measurecontrol.bluetooth.res;

import com.lantevik.app.measurecontrol.util.ByteUtils;

import java.nio.ByteBuffer;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

public class ReadExpiryRes extends BaseRes<OffsetDateTime> {
    protected ReadExpiryRes(byte model, byte sampleMethod, byte cmd, byte[] bytes, byte[] dataBytes) {
        super(model, sampleMethod, cmd, bytes,dataBytes);
    }
    
    @Override
    protected OffsetDateTime parserData(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        // Java evaluates the arguments left to right, which keeps the buffer reads in field order.
        // A payload too short for all six fields throws BufferUnderflowException, and an
        // out-of-range field such as month 13 makes OffsetDateTime.of throw DateTimeException.
        return OffsetDateTime.of(
                (int) ByteUtils.byteToShort(buffer), // 年
                buffer.get(), // 月
                buffer.get(), // 日
                buffer.get(), // 时
                buffer.get(), // 分
                buffer.get(), // 秒
                0,
                ZoneOffset.UTC
        ); // 有效期
    }
}
