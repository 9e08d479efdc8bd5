/*
 * Encodes outgoing command frames. Each subclass passes its command byte to the constructor and
 * supplies a payload through buildData. encode wraps that payload in a fixed layout: lead byte
 * 0xa5, the seven uid bytes, the bytes 0x00 and 0x5a, a one-byte length, the command, the payload
 * and a one-byte checksum.
 */
package com.lantevik.app.measurecontrol.frame;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class CommandFrame {
    // uid：7字节
    private final byte header1;
    private final byte header2;
    private final byte header3;
    private final byte header4;
    private final byte header5;
    private final byte header6;
    private final byte header7;
    // 命令值
    private final byte command;
    public CommandFrame(byte header1, byte header2, byte header3, byte header4, byte header5, byte header6, byte header7, byte cmd) {

        this.header1 = header1;
        this.header2 = header2;
        this.header3 = header3;
        this.header4 = header4;
        this.header5 = header5;
        this.header6 = header6;
        this.header7 = header7;
        this.command = cmd;
    }
    /**
     * A null payload from buildData is treated as empty, so the smallest frame is 13 bytes.
     */
    public byte[] encode() {
        byte[] data = buildData();
        if (data == null) {
            data = new byte[0];
        }
        // The 13 fixed bytes are the lead byte, seven uid bytes, two flag bytes, the length byte,
        // the command byte and the checksum byte.
        ByteBuffer buffer = ByteBuffer.allocate(13 + data.length);
        buffer.put((byte) 0xa5);
        buffer.put(header1);
        buffer.put(header2);
        buffer.put(header3);
        buffer.put(header4);
        buffer.put(header5);
        buffer.put(header6);
        buffer.put(header7);
        buffer.put((byte) 0x00);
        buffer.put((byte) 0x5a);
        // The length counts the payload plus 2, so an empty payload writes 2.
        buffer.put((byte) (data.length + 2));
        buffer.put(command);
        for (int i = 0; i < data.length; i++) {
            buffer.put(data[i]);
        }
        // 校验值
        int verCode = (data.length + 2) + command;
        for (int i = 0; i < data.length; i++) {
            verCode += data[i];
        }
        buffer.put((byte) (verCode));

        ((Buffer) buffer).flip();
        return buffer.array();
    }
    protected abstract byte[] buildData();
}
