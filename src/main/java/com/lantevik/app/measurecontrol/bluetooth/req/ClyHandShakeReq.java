/*
 * Builds the cly handshake frame with two zero payload bytes, so length 4 and checksum 0x76.
 */
package com.lantevik.app.measurecontrol.bluetooth.req;

public class ClyHandShakeReq extends BaseReq {

    public ClyHandShakeReq(byte model, byte sampleMethod) {
        super(model, sampleMethod,CLY_HANDSHAKE);
    }

    @Override
    protected byte[] getParams() {
        return new byte[]{0x00,0x00};
    }
}
