/*
 * Decodes its payload exactly as FloatListFrame does, as consecutive 4-byte floats, adding no
 * behaviour.
 */
package com.lantevik.app.measurecontrol.response;

public class ExtendedFloatListFrame extends FloatListFrame {
    protected ExtendedFloatListFrame(byte cmd, byte fun, byte addr, byte[] raw, byte[] data) {
        super(cmd, fun, addr, raw, data);
    }
}
