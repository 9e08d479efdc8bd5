/*
 * Frame for the BYE command (9) with no payload. getByte gives 13 bytes, with length byte 2 and
 * checksum 2 + 9 = 11.
 */
package com.lantevik.app.measurecontrol.newprotocol.req;

public class ByeReq1 extends BaseReq1 {


    public ByeReq1(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id,BYE);
    }

    @Override
    protected byte[] getParams() {
        return new byte[0];
    }
}
