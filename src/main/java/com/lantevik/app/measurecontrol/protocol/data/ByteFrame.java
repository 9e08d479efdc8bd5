/*
 * Response frame that keeps only the first payload byte as its data; any later bytes are ignored.
 */
package com.lantevik.app.measurecontrol.protocol.data;

@SuppressWarnings("unused")
public class ByteFrame extends ResponseFrame<Byte> {
    public ByteFrame(byte header, byte deviceType, byte sequenceNumber, byte status,
                     byte mode, byte channel, byte unitType, byte[] address, byte cmd, byte[] frame, byte[] data) {
        super(header, deviceType, sequenceNumber, status, mode, channel, unitType, address, cmd, frame, data);
    }

    @Override
    protected Byte parseData(byte[] data) {
        // An empty payload throws IllegalArgumentException out of the constructor, so createFrame
        // fails instead of returning a frame.
        if (data.length < 1) {
            throw new IllegalArgumentException("数据错误");
        }
        return data[0];
    }
}
