/*
 * Carries no value: decode ignores the payload and returns null, so getValue is always null.
 */
package com.lantevik.app.measurecontrol.response;

public class EmptyFrame extends DataFrame<Void> {
    protected EmptyFrame(byte cmd, byte fun, byte addr, byte[] raw, byte[] data) {
        super(cmd, fun, addr, raw, data);
    }

    @Override
    protected Void decode(byte[] data) {
        return null;
    }
}
