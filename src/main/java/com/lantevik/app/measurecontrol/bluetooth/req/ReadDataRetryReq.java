/*
 * Builds the supplementary measurement read request: command 0x64 with an empty payload, checksum
 * 0x66.
 */
package com.lantevik.app.measurecontrol.bluetooth.req;

public class ReadDataRetryReq extends BaseReq {

    public ReadDataRetryReq(byte model, byte sampleMethod) {
        super(model, sampleMethod, READ_DATA_RETRY);
    }

    @Override
    protected byte[] getParams() {
        return new byte[0];
    }
}
