/*
 * Builds the time write request for a date-time with offset. Its seven-byte payload holds a
 * two-byte year, then month, day, hour, minute and second at one byte each. The fields are taken
 * in the value's own offset, and the offset is not transmitted.
 */
package com.lantevik.app.measurecontrol.bluetooth.req;

import com.lantevik.app.measurecontrol.util.ByteUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.threeten.bp.OffsetDateTime;

public class WriteTimeReq extends BaseReq {

    private final OffsetDateTime datetime;

    public WriteTimeReq(byte model, byte sampleMethod, OffsetDateTime datetime) {
        super(model, sampleMethod, WRITE_TIME);

        // Failing here on null keeps getParams free of null checks.
        if (datetime == null) {
            throw new IllegalArgumentException("datetime");
        }

        this.datetime = datetime;
    }

    @Override
    public byte[] getParams() {
        int year = datetime.getYear();
        int month = datetime.getMonthValue();
        int day = datetime.getDayOfMonth();
        int hour = datetime.getHour();
        int minute = datetime.getMinute();
        int second = datetime.getSecond();

        // The buffer holds exactly the seven field bytes, so array() is the whole payload and the
        // frame length byte becomes 9.
        ByteBuffer buffer = ByteBuffer.allocate(7);
        // Narrowed to short, then split by ByteUtils.shortToByte into the first two payload bytes.
        buffer.put(ByteUtils.shortToByte((short) year));
        buffer.put((byte) month);
        buffer.put((byte) day);
        buffer.put((byte) hour);
        buffer.put((byte) minute);
        buffer.put((byte) second);

        ((Buffer) buffer).flip();
        return buffer.array();
    }
}
