/*
 * Frame for READ_MODEL (18) with an empty payload. getByte gives 13 bytes, with length byte 2 and
 * checksum 20.
 */
package com.lantevik.app.measurecontrol.newprotocol.req;

public class ReadModelReq1 extends BaseReq1 {


    public ReadModelReq1(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id,READ_MODEL);
    }

    @Override
    protected byte[] getParams() {
        return new byte[0];
    }
}
