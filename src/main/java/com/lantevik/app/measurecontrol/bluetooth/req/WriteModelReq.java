/*
 * Builds the model write request, whose single payload byte repeats the constructor's model;
 * length 3.
 */
package com.lantevik.app.measurecontrol.bluetooth.req;

public class WriteModelReq extends BaseReq {
    public WriteModelReq(byte model, byte sampleMethod) {
        super(model, sampleMethod, WRITE_MODEL);
    }

    @Override
    protected byte[] getParams() {
        return new byte[]{getModel()};
    }
}
