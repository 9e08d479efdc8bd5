/*
 * Response frame whose data is the first payload byte widened to Integer; an empty payload throws
 * IllegalArgumentException.
 */
package com.lantevik.app.measurecontrol.protocol.data;

@SuppressWarnings("unused")
public class IntFrame extends ResponseFrame<Integer> {
    public IntFrame(byte header, byte deviceType, byte sequenceNumber, byte status,
                    byte mode, byte channeNumber, byte unitType, byte[] address, byte cmd, byte[] frame, byte[] data) {
        super(header, deviceType, sequenceNumber, status, mode, channeNumber, unitType, address, cmd, frame, data);
    }

    @Override
    protected Integer parseData(byte[] data) {
        if (data.length < 1) {
            throw new IllegalArgumentException("数据错误");
        }
        // The cast sign-extends, so 0xFF becomes -1 and 0x80 becomes -128.
        return (int) data[0];
    }
}
