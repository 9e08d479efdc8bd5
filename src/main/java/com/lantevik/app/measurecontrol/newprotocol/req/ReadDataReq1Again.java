/*
 * Frame for READ_DATA_AGAIN (100) with an empty payload. getByte returns 13 bytes, with length
 * byte 2 and checksum 102.
 */
package com.lantevik.app.measurecontrol.newprotocol.req;

public class ReadDataReq1Again extends BaseReq1 {


    public ReadDataReq1Again(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id,READ_DATA_AGAIN);
    }

    @Override
    protected byte[] getParams() {
        return new byte[0];
    }
}
