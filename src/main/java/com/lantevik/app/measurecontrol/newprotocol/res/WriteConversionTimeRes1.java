/*
 * Decodes the write-conversion-time response to its first payload byte, boxed as a Byte; an empty
 * payload throws ArrayIndexOutOfBoundsException during construction.
 */
package com.lantevik.app.measurecontrol.newprotocol.res;

public class WriteConversionTimeRes1 extends BaseRes1<Byte> {

    public WriteConversionTimeRes1(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id, byte cmd, byte[] bytes, byte[] source) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, cmd, bytes, source);
    }

    @Override
    protected Byte parserData(byte[] bytes) {
        return bytes[0];
    }
}
