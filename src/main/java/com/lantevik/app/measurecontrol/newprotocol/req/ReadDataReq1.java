/*
 * Frame for READ_DATA (98) with no payload. It is 13 bytes long, with length byte 2 and checksum
 * 100.
 */
package com.lantevik.app.measurecontrol.newprotocol.req;

public class ReadDataReq1 extends BaseReq1 {


    public ReadDataReq1(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id,READ_DATA);
    }

    @Override
    protected byte[] getParams() {
        return new byte[0];
    }
}
