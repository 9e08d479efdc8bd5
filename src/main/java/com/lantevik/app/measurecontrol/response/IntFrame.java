/*
 * Returns the first payload byte widened to int with its sign, so 0xFF becomes -1; an empty
 * payload throws.
 */
package com.lantevik.app.measurecontrol.response;

public class IntFrame extends DataFrame<Integer> {
    public IntFrame(byte cmd, byte fun, byte addr, byte[] raw, byte[] data) {
        super(cmd, fun, addr, raw, data);
    }

    @Override
    protected Integer decode(byte[] data) {
        return (int) data[0];
    }
}
