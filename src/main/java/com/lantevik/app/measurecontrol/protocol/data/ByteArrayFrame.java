/*
 * Response frame whose parsed data is the payload array itself: passThrough returns its argument
 * unchanged, so getData gives the same array instance the constructor was handed.
 */
package com.lantevik.app.measurecontrol.protocol.data;

public class ByteArrayFrame extends ResponseFrame<byte[]> {
    public ByteArrayFrame(byte header, byte deviceType, byte sequenceNumber, byte status,
                          byte mode, byte channel, byte unitType, byte[] address, byte cmd, byte[] frame, byte[] data) {
        super(header, deviceType, sequenceNumber, status, mode, channel, unitType, address, cmd, frame, data);
    }

    @Override
    protected byte[] parseData(byte[] data) {
        return passThrough(data);
    }

    protected byte[] passThrough(byte[] bytes) {
        return bytes;
    }
}
