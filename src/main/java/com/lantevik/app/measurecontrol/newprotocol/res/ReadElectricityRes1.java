/*
 * Decodes the READ_ELECTRICITY response to the first payload byte widened to a signed short, so
 * bytes above 0x7F come out negative; an empty payload throws ArrayIndexOutOfBoundsException.
 */
package com.lantevik.app.measurecontrol.newprotocol.res;

public class ReadElectricityRes1 extends BaseRes1<Short> {
    public ReadElectricityRes1(byte type, byte model, byte selectmodel, byte chancel,
                               byte selectchancel, byte sampleMethod, byte id, byte cmd, byte[] bytes, byte[] source) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, cmd, bytes, source);
    }

    @Override
    protected Short parserData(byte[] bytes) {
        return (short) bytes[0];
    }
}
