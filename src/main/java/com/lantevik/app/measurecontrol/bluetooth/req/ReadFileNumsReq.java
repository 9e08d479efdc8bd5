/*
 * Builds the normal-device file-count request with two zero payload bytes: length 4, checksum
 * 0x74.
 */
package com.lantevik.app.measurecontrol.bluetooth.req;

public class ReadFileNumsReq extends BaseReq {

    public ReadFileNumsReq(byte model, byte sampleMethod) {
        super(model, sampleMethod, READ_FILE_NUMS);
    }

    @Override
    protected byte[] getParams() {
        return new byte[]{0x00,0x00};
    }
}
