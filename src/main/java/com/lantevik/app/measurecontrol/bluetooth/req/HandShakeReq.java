/*
 * Builds the normal-device handshake frame with an empty payload: length 2, checksum 0x12.
 */
package com.lantevik.app.measurecontrol.bluetooth.req;

public class HandShakeReq extends BaseReq {

    public HandShakeReq(byte model, byte sampleMethod) {
        super(model, sampleMethod,HANDSHAKE);
    }

    @Override
    protected byte[] getParams() {
        return new byte[0];
    }
}
