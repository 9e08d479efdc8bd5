/*
 * Frame with command 0x76 and addresses 0, whose payload is the text encoded in the platform's
 * default charset.
 */
package com.lantevik.app.measurecontrol.protocol.command;

public class StringPayloadFrame extends CommandFrame {
    private final String text;

    public StringPayloadFrame(String text) {
        super((byte)0x00, (byte)0x00, (byte)0x76);
        this.text = text;
    }

    @Override
    protected byte[] payload() {
        return this.text.getBytes();
    }
}
