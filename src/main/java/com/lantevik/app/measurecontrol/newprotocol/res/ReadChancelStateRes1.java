/*
 * Response to the channel-state code, whose data is the payload array exactly as response cut it
 * from the frame, with no decoding.
 */
package com.lantevik.app.measurecontrol.newprotocol.res;

public class ReadChancelStateRes1 extends BaseRes1<byte[]> {

    public ReadChancelStateRes1(byte type, byte model, byte selectmodel, byte chancel,
                                byte selectchancel, byte sampleMethod, byte id, byte cmd, byte[] bytes, byte[] source) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, cmd, bytes, source);
    }

    @Override
    protected byte[] parserData(byte[] bytes) {
        return bytes;
    }
}
