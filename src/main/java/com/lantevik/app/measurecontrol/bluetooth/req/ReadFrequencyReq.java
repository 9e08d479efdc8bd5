/*
 * Sends the READ_METHODS command 0x50 with an empty payload, which gives length 2 and checksum
 * 0x52.
 */
package com.lantevik.app.measurecontrol.bluetooth.req;

public class ReadFrequencyReq  extends BaseReq {

    public ReadFrequencyReq(byte model, byte sampleMethod) {
        super(model, sampleMethod, READ_METHODS);
    }

    @Override
    protected byte[] getParams() {
        return new byte[0];
    }
}
