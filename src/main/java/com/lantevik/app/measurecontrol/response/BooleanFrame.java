/*
 * Turns a payload into a flag: true only when the first byte is exactly 1, so 2 or 0xFF give
 * false.
 */
package com.lantevik.app.measurecontrol.response;

public class BooleanFrame extends DataFrame<Boolean> {
    protected BooleanFrame(byte cmd, byte fun, byte addr, byte[] raw, byte[] data) {
        super(cmd, fun, addr, raw, data);
    }

    @Override
    protected Boolean decode(byte[] data) {
        return data[0] == 1;
    }
}
