/*
 * Uses the first payload byte unchanged, sign included, as the value; an empty payload throws.
 */
package com.lantevik.app.measurecontrol.response;

public class ByteFrame extends DataFrame<Byte> {
    protected ByteFrame(byte cmd, byte fun, byte addr, byte[] raw, byte[] data) {
        super(cmd, fun, addr, raw, data);
    }

    @Override
    protected Byte decode(byte[] data) {
        return data[0];
    }

}
