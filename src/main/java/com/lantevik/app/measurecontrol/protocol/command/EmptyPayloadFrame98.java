/*
 * Frame with command 0x62 and no payload, so its length byte is 2 and its checksum 0x64.
 */
package com.lantevik.app.measurecontrol.protocol.command;

public class EmptyPayloadFrame98 extends CommandFrame {
    public EmptyPayloadFrame98(byte source, byte destination) {
        super(source, destination, (byte)0x62);
    }

    @Override
    protected byte[] payload() {
        return new byte[0];
    }
}
