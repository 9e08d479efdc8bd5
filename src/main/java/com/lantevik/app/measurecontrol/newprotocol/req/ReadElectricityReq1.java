/*
 * Frame for READ_ELECTRICITY (32) with no payload. The 13-byte result has length byte 2 and
 * checksum 2 + 32 = 34.
 */
package com.lantevik.app.measurecontrol.newprotocol.req;

public class ReadElectricityReq1 extends BaseReq1 {


    public ReadElectricityReq1(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id,READ_ELECTRICITY);
    }

    @Override
    protected byte[] getParams() {
        return new byte[0];
    }
}
