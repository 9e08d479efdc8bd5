/*
 * Frame for READ_ID (22) with no payload. It is 13 bytes long, with length byte 2 and checksum 2 +
 * 22 = 24.
 */
package com.lantevik.app.measurecontrol.newprotocol.req;

public class ReadIDReq1 extends BaseReq1 {


    public ReadIDReq1(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id,READ_ID);
    }

    @Override
    protected byte[] getParams() {
        return new byte[0];
    }
}
