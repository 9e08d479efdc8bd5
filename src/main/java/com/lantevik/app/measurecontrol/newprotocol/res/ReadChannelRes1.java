/*
 * Response to the READ_CHANNEL code, whose data is the undecoded payload array; it is empty when
 * the frame's length field was below 2.
 */
package com.lantevik.app.measurecontrol.newprotocol.res;

public class ReadChannelRes1 extends BaseRes1<byte[]> {
    public ReadChannelRes1(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel,
                           byte sampleMethod, byte id, byte cmd, byte[] bytes, byte[] source) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, cmd, bytes, source);
    }

    @Override
    protected byte[] parserData(byte[] bytes) {
        return  bytes;
    }
}
