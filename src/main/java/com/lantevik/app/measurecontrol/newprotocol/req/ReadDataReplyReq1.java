/*
 * Frame for READ_DATA_REPLY (7) with an empty payload. getByte gives 13 bytes, with length byte 2
 * and checksum 2 + 7 = 9.
 */
package com.lantevik.app.measurecontrol.newprotocol.req;

public class ReadDataReplyReq1 extends BaseReq1 {


    public ReadDataReplyReq1(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id,READ_DATA_REPLY);
    }

    @Override
    protected byte[] getParams() {
        return new byte[0];
    }
}
