/*
 * Frame with command 0x74 and two zero payload bytes, so its length byte is 4 and its checksum
 * 0x78.
 */
package com.lantevik.app.measurecontrol.protocol.command;

public class ZeroPayloadFrame extends CommandFrame {
    public ZeroPayloadFrame(byte source, byte destination) {
        super(source, destination, (byte)0x74);
    }

    @Override
    protected byte[] payload() {
        return new byte[]{
                0x00,
                0x00
        };
    }
}
