/*
 * Frame for READ_CONVERSION_TIME_REPLY (3) with an empty payload. It produces 13 bytes, with
 * length byte 2 and checksum 2 + 3 = 5.
 */
package com.lantevik.app.measurecontrol.newprotocol.req;

public class ReadConversionTimeReplyReq1 extends BaseReq1 {


    public ReadConversionTimeReplyReq1(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, READ_CONVERSION_TIME_REPLY);
    }

    @Override
    protected byte[] getParams() {
        return new byte[0];
    }
}
