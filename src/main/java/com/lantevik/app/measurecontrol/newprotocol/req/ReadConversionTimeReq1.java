/*
 * Frame for READ_CONVERSION_TIME (48) with no payload. The 13-byte result has length byte 2 and
 * checksum 50.
 */
package com.lantevik.app.measurecontrol.newprotocol.req;

public class ReadConversionTimeReq1 extends BaseReq1 {


    public ReadConversionTimeReq1(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, READ_CONVERSION_TIME);
    }

    @Override
    protected byte[] getParams() {
        return new byte[0];
    }
}
