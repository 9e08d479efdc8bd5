/*
 * Frame for READ_ID_REPLY (1) with an empty payload. getByte returns 13 bytes, with length byte 2
 * and checksum 3.
 */
package com.lantevik.app.measurecontrol.newprotocol.req;

public class ReadIDrReplyReq1 extends BaseReq1 {


    public ReadIDrReplyReq1(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id,READ_ID_REPLY);
    }

    @Override
    protected byte[] getParams() {
        return new byte[0];
    }
}
