/*
 * Frame for READ_SUPPORT_MODEL (64) with an empty payload. getByte returns 13 bytes, with length
 * byte 2 and checksum 66.
 */
package com.lantevik.app.measurecontrol.newprotocol.req;

public class ReadSupportModelReq1 extends BaseReq1 {


    public ReadSupportModelReq1(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id,READ_SUPPORT_MODEL);
    }

    @Override
    protected byte[] getParams() {
        return new byte[0];
    }
}
