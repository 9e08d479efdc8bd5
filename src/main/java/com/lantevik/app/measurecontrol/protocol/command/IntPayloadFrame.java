/*
 * Frame with command 0x68 and source and destination fixed at 0. Its payload is value cut to the
 * low 16 bits by ByteUtils; for example, 70000 is sent as 4464.
 */
package com.lantevik.app.measurecontrol.protocol.command;

import com.lantevik.app.measurecontrol.calc.ByteUtils;

public class IntPayloadFrame extends CommandFrame {
    private final int value;

    public IntPayloadFrame(int value) {
        super((byte) 0x00, (byte) 0x00, (byte) 0x68);
        this.value = value;
    }

    @Override
    protected byte[] payload() {
        return ByteUtils.shortToBytes((short) this.value);
    }
}
