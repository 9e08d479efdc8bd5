/*
 * Frame for READ_SUPPORT_MODEL_REPLY (4) with no payload. It is 13 bytes long, with length byte 2
 * and checksum 2 + 4 = 6.
 */
package com.lantevik.app.measurecontrol.newprotocol.req;

public class ReadSupportModelReplyReq1 extends BaseReq1 {


    public ReadSupportModelReplyReq1(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id,READ_SUPPORT_MODEL_REPLY);
    }

    @Override
    protected byte[] getParams() {
        return new byte[0];
    }
}
