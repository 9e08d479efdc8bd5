/*
 * Builds the sample method write request: the header keeps the current sample method, and the
 * single payload byte carries the new one.
 */
package com.lantevik.app.measurecontrol.bluetooth.req;

public class WriteSampleMethodReq extends BaseReq {

    private final byte newSampleMethod;

    public WriteSampleMethodReq(byte model, byte sampleMethod,byte newSampleMethod) {
        super(model, sampleMethod, WRITE_SAMPLE_METHOD);
        this.newSampleMethod = newSampleMethod;
    }

    @Override
    protected byte[] getParams() {
        return new byte[]{newSampleMethod};
    }
}
