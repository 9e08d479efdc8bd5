/*
 * Builds the sample method read request: command 0x52, no payload, so the checksum is 0x54.
 */
package com.lantevik.app.measurecontrol.bluetooth.req;

public class ReadSampleMethodReq extends BaseReq {

    public ReadSampleMethodReq(byte model, byte sampleMethod) {
        super(model, sampleMethod, READ_SAMPLE_METHOD);
    }

    @Override
    protected byte[] getParams() {
        return new byte[0];
    }
}
