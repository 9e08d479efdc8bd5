/*
 * Frame for WRITE_CONVERSION_TIME (50) with a one-byte payload, so getByte gives 14 bytes and
 * length byte 3.
 */
package com.lantevik.app.measurecontrol.newprotocol.req;

public class WriteConversionTimeReq1 extends BaseReq1 {


    byte adTimeByte;

    public WriteConversionTimeReq1(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id, byte[] adTime) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, WRITE_CONVERSION_TIME);
        // Only a 4-element array is read, and only its first element. Any other length leaves
        // adTimeByte at zero.
        if (adTime.length == 4) {
            adTimeByte = adTime[0];
        }
    }

    @Override
    protected byte[] getParams() {
        return new byte[]{adTimeByte};
    }
}
