/*
 * Frame with command 0x60 and no payload, so its length byte is 2 and its checksum 0x62.
 */
package com.lantevik.app.measurecontrol.protocol.command;

public class EmptyPayloadFrame96 extends CommandFrame {
    public EmptyPayloadFrame96(byte source, byte destination) {
        super(source, destination, (byte)0x60);
    }

    @Override
    protected byte[] payload() {
        return new byte[0];
    }
}
