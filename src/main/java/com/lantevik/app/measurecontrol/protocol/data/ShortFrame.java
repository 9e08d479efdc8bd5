/*
 * Response frame whose data is the first payload byte widened to Short; later bytes are ignored
 * and an empty payload throws IllegalArgumentException.
 */
package com.lantevik.app.measurecontrol.protocol.data;

public class ShortFrame extends ResponseFrame<Short> {
    public ShortFrame(byte header, byte deviceType, byte sequenceNumber, byte status,
                      byte mode, byte channel, byte unitType, byte[] address, byte cmd, byte[] frame, byte[] data) {
        super(header, deviceType, sequenceNumber, status, mode, channel, unitType, address, cmd, frame, data);
    }

    @Override
    protected Short parseData(byte[] data) {
        if (data.length < 1) {
            throw new IllegalArgumentException("数据错误");
        }
        // The cast sign-extends, so 0xFE becomes -2.
        return (short) data[0];
    }
}
