/*
 * Encodes a device command as a byte frame: 0xAA, source, destination, 0x55, a length byte, the
 * command, the subclass payload and a checksum. The length byte is 2 plus the payload size, so it
 * fits payloads of up to 253 bytes. A null payload counts as empty and gives a 7-byte frame.
 */
package com.lantevik.app.measurecontrol.protocol.command;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class CommandFrame {
    private final byte source;
    private final byte destination;
    private final byte command;

    public CommandFrame(byte source, byte destination, byte command) {
        this.source = source;
        this.destination = destination;
        this.command = command;
    }

    public byte[] encode() {
        byte[] payload = payload();
        if (payload == null) payload = new byte[0];
        ByteBuffer buffer = ByteBuffer.allocate(7 + payload.length);
        buffer.put((byte) 0xAA);
        buffer.put(this.source);
        buffer.put(this.destination);
        buffer.put((byte) 0x55);
        buffer.put((byte) (2 + payload.length));
        buffer.put(this.command);
        for (int i = 0; i < payload.length; i++) {
            buffer.put(payload[i]);
        }
        // checksum over length, command and payload
        int check = 2 + payload.length + this.command;
        for (int i = 0; i < payload.length; i++) {
            check += payload[i];
        }
        check = check & 0xff;
        buffer.put((byte) (check));
        ((Buffer) buffer).flip();
        return buffer.array();
    }

    protected abstract byte[] payload();
}
