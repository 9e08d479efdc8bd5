/*
 * Widens the first payload byte to a short, keeping its sign, so 0xFF yields -1; an empty payload
 * throws.
 */
package com.lantevik.app.measurecontrol.response;

public class ShortCountFrame extends DataFrame<Short> {
    protected ShortCountFrame(byte cmd, byte fun, byte addr, byte[] raw, byte[] data) {
        super(cmd, fun, addr, raw, data);
    }

    @Override
    protected Short decode(byte[] data) {
        return (short) data[0];
    }
}
