/*
 * Frame for READ_MODEL_REPLY (2) with no payload. The 13-byte result has length byte 2 and
 * checksum 2 + 2 = 4.
 */
package com.lantevik.app.measurecontrol.newprotocol.req;

public class ReadModelReplyReq1 extends BaseReq1 {


    public ReadModelReplyReq1(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id,READ_MODEL_REPLY);
    }

    @Override
    protected byte[] getParams() {
        return new byte[0];
    }
}
