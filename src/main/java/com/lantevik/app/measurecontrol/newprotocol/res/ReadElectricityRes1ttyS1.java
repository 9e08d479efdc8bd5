/*
 * Decodes the READ_ELECTRICITY2 response exactly as ReadElectricityRes1 does: the first payload
 * byte as a signed short, with an empty payload throwing ArrayIndexOutOfBoundsException.
 */
package com.lantevik.app.measurecontrol.newprotocol.res;

public class ReadElectricityRes1ttyS1 extends BaseRes1<Short> {
    public ReadElectricityRes1ttyS1(byte type, byte model, byte selectmodel, byte chancel,
                                    byte selectchancel, byte sampleMethod, byte id, byte cmd, byte[] bytes, byte[] source) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, cmd, bytes, source);
    }

    @Override
    protected Short parserData(byte[] bytes) {
        return (short) bytes[0];
    }
}
