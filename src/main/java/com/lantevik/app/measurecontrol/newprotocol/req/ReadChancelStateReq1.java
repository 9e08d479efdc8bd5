/*
 * Frame for READ_CHANCEL_STATE (96) with no payload. getByte returns 13 bytes, with length byte 2
 * and checksum 98.
 */
package com.lantevik.app.measurecontrol.newprotocol.req;

public class ReadChancelStateReq1 extends BaseReq1 {


    public ReadChancelStateReq1(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id,READ_CHANCEL_STATE);
    }

    @Override
    protected byte[] getParams() {
        return new byte[0];
    }
}
