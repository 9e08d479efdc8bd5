/*
 * Frame with command 0x52 and no payload, so its length byte is 2 and its checksum 0x54.
 */
package com.lantevik.app.measurecontrol.protocol.command;

public class EmptyPayloadFrame82 extends CommandFrame {
    public EmptyPayloadFrame82(byte source, byte destination) {
        super(source, destination, (byte)0x52);
    }

    @Override
    protected byte[] payload() {
        return new byte[0];
    }
}
