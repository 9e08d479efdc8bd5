/*
 * Decodes the progress response into the first payload byte as a signed int.
 */
package com.lantevik.app.measurecontrol.newprotocol.res;

public class ReadDataScheduleRes1 extends BaseRes1<Integer> {
    public ReadDataScheduleRes1(byte type, byte model, byte selectmodel, byte chancel,
                                byte selectchancel, byte sampleMethod, byte id, byte cmd, byte[] bytes, byte[] source) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, cmd, bytes, source);
    }

    @Override
    protected Integer parserData(byte[] bytes) {
        // Sign extension applies, so 0xC8 becomes -56; an empty payload throws
        // ArrayIndexOutOfBoundsException out of the constructor and so out of BaseRes1.response.
        return (int) bytes[0];
    }
}
