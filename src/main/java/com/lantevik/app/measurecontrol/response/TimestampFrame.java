/*
 * Decodes a 7-byte date-time: a year via ByteUtils.readShortLe, then one byte each for month, day,
 * hour, minute and second, returned in UTC with zero nanoseconds.
 */
package com.lantevik.app.measurecontrol.response;

import com.lantevik.app.measurecontrol.calc.ByteUtils;

import java.nio.ByteBuffer;

public class TimestampFrame extends DataFrame<org.threeten.bp.OffsetDateTime> {
    protected TimestampFrame(byte cmd, byte fun, byte addr, byte[] raw, byte[] data) {
        super(cmd, fun, addr, raw, data);
    }

    @Override
    protected org.threeten.bp.OffsetDateTime decode(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        short year = ByteUtils.readShortLe(buffer);
        byte month = buffer.get();
        byte day = buffer.get();
        byte hour = buffer.get();
        byte minute = buffer.get();
        byte second = buffer.get();

        // OffsetDateTime.of throws DateTimeException for any out-of-range field, such as month 0
        // or hour 24.
        return org.threeten.bp.OffsetDateTime.of(year, month, day, hour, minute, second, 0, org.threeten.bp.ZoneOffset.UTC);
    }
}
