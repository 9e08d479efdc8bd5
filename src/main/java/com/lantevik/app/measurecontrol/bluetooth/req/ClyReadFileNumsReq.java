/*
 * Builds the cly file-count request with two zero payload bytes, which gives length byte 4 and
 * checksum 0x78.
 */
package com.lantevik.app.measurecontrol.bluetooth.req;

public class ClyReadFileNumsReq extends BaseReq {

    public ClyReadFileNumsReq(byte model, byte sampleMethod) {
        super(model, sampleMethod, CLY_READ_FILE_NUMS);
    }

    @Override
    protected byte[] getParams() {
        return new byte[]{0x00,0x00};
    }
}
