/*
 * Frame with command 0x70 and two zero payload bytes, so its length byte is 4 and its checksum
 * 0x74.
 */
package com.lantevik.app.measurecontrol.protocol.command;

public class ZeroPayloadFrame112 extends CommandFrame {
    public ZeroPayloadFrame112(byte source, byte destination) {
        super(source, destination, (byte)0x70);
    }

    @Override
    protected byte[] payload() {
        return new byte[]{
                0x00,
                0x00
        };
    }
}
