/*
 * Builds the electricity read request, command 0x20 without payload, making length 2 and checksum
 * 0x22.
 */
package com.lantevik.app.measurecontrol.bluetooth.req;

public class ReadElectricityReq extends BaseReq {

    public ReadElectricityReq(byte model, byte sampleMethod) {
        super(model, sampleMethod, READ_ELECTRICITY);
    }

    @Override
    protected byte[] getParams() {
        return new byte[0];
    }
}
