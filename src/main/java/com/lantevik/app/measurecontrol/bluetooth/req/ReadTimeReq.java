/*
 * Builds the device time read request with command 0x30, an empty payload and checksum 0x32.
 */
package com.lantevik.app.measurecontrol.bluetooth.req;

public class ReadTimeReq extends BaseReq {
    public ReadTimeReq(byte model, byte sampleMethod) {
        super(model, sampleMethod, READ_TIME);
    }

    @Override
    public byte[] getParams() {
        return new byte[0];
    }
}
