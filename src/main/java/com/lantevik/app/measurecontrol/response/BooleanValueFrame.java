/*
 * Decodes the first payload byte as a flag that is true only for the value 1; an empty payload
 * throws ArrayIndexOutOfBoundsException.
 */
package com.lantevik.app.measurecontrol.response;

public class BooleanValueFrame extends DataFrame<Boolean> {
    protected BooleanValueFrame(byte cmd, byte fun, byte addr, byte[] raw, byte[] data) {
        super(cmd, fun, addr, raw, data);
    }

    @Override
    protected Boolean decode(byte[] data) {
        return data[0] == 1;
    }
}
