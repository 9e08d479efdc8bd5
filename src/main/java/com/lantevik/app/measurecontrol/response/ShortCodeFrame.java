/*
 * Returns the first payload byte as a short, sign-extended so 0x80 gives -128; an empty payload
 * throws.
 */
package com.lantevik.app.measurecontrol.response;

public class ShortCodeFrame extends DataFrame<Short> {
    protected ShortCodeFrame(byte cmd, byte fun, byte addr, byte[] raw, byte[] data) {
        super(cmd, fun, addr, raw, data);
    }

    @Override
    protected Short decode(byte[] data) {
        return (short) data[0];
    }
}
