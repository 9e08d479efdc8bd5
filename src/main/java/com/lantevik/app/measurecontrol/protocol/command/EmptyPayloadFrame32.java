/*
 * Frame with command 0x20 and no payload, so its length byte is 2 and its checksum 0x22.
 */
package com.lantevik.app.measurecontrol.protocol.command;

public class EmptyPayloadFrame32 extends CommandFrame {
    public EmptyPayloadFrame32(byte source, byte destination) {
        super(source, destination, (byte)0x20);
    }

    @Override
    protected byte[] payload() {
        return new byte[0];
    }
}
