/*
 * Decodes the payload as a UTC date and time with the same layout as ReadExpiryRes: a year from
 * ByteUtils.byteToShort, then month, day, hour, minute and second as single bytes.
 */
package com.lantevik.app.measurecontrol.bluetooth.res;

import com.lantevik.app.measurecontrol.util.ByteUtils;

import java.nio.ByteBuffer;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

public class ReadTimeRes extends BaseRes<OffsetDateTime> {
    protected ReadTimeRes(byte model, byte sampleMethod, byte cmd, byte[] bytes, byte[] dataBytes) {
        super(model, sampleMethod, cmd, bytes, dataBytes);
    }

    @Override
    protected OffsetDateTime parserData(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        // The short year widens to int. Field bytes above 0x7F become negative and fail
        // OffsetDateTime validation, and a payload too short for all six fields throws
        // BufferUnderflowException.
        return OffsetDateTime.of(
                ByteUtils.byteToShort(buffer), // 年
                buffer.get(), // 月
                buffer.get(), // 日
                buffer.get(), // 时
                buffer.get(), // 分
                buffer.get(), // 秒
                0,
                ZoneOffset.UTC
        );
    }
}
