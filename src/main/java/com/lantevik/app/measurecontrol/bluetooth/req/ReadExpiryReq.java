/*
 * Builds the expiry read request: command 0x34 and an empty payload, so the checksum byte is 0x36.
 */
package com.lantevik.app.measurecontrol.bluetooth.req;

public class ReadExpiryReq extends BaseReq {
    public ReadExpiryReq(byte model, byte sampleMethod) {
        super(model, sampleMethod, READ_EXPIRY);
    }

    @Override
    protected byte[] getParams() {
        return new byte[0];
    }
}
