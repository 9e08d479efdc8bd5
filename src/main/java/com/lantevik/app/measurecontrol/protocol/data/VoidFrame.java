/*
 * Response frame for commands that carry no value: the payload is ignored and parseData returns
 * null, so getData is always null while the header fields stay available.
 */
package com.lantevik.app.measurecontrol.protocol.data;

@SuppressWarnings("unchecked")
public class VoidFrame extends ResponseFrame<Void> {
    public VoidFrame(byte header, byte deviceType, byte sequenceNumber, byte status,
                     byte mode, byte channeNumber, byte unitType, byte[] address, byte cmd, byte[] frame, byte[] data) {
        super(header, deviceType, sequenceNumber, status, mode, channeNumber, unitType, address, cmd, frame, data);
    }

    @Override
    protected Void parseData(byte[] data) {
        return null;
    }
}
