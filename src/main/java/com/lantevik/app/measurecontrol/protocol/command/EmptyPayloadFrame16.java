/*
 * Frame with command 0x10 and no payload, so its length byte is 2 and its checksum 0x12.
 */
package com.lantevik.app.measurecontrol.protocol.command;

public class EmptyPayloadFrame16 extends CommandFrame {
    public EmptyPayloadFrame16(byte source, byte destination) {
        super(source, destination, (byte)0x10);
    }

    @Override
    protected byte[] payload() {
        return new byte[0];
    }
}
