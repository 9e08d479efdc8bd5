/*
 * Frame for READ_FREQUENCY (80) with an empty payload. getByte gives 13 bytes, with length byte 2
 * and checksum 82.
 */
package com.lantevik.app.measurecontrol.newprotocol.req;

public class ReadFrequencyReq1 extends BaseReq1 {


    public ReadFrequencyReq1(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id,READ_FREQUENCY);
    }

    @Override
    protected byte[] getParams() {
        return new byte[0];
    }
}
