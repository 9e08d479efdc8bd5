/*
 * Frame for the HANDSHAKE command (16) with an empty payload. It is 13 bytes long, with length
 * byte 2 and checksum 18.
 */
package com.lantevik.app.measurecontrol.newprotocol.req;

public class HandShakeReq1 extends BaseReq1 {


    public HandShakeReq1(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id,HANDSHAKE);
    }

    @Override
    protected byte[] getParams() {
        return new byte[0];
    }
}
