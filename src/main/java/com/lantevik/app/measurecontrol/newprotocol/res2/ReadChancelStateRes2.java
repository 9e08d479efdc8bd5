/*
 * Keeps the channel-state payload as the data unchanged, the array response() allocated; an empty
 * payload gives an empty array, not null.
 */
package com.lantevik.app.measurecontrol.newprotocol.res2;

/**
 * 读取通道状态响应
 */
public class ReadChancelStateRes2 extends BaseRes2<byte[]> {
    public ReadChancelStateRes2(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id, byte[] fixedID, byte cmd, byte[] bytes, byte[] data) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, fixedID, cmd, bytes, data);
    }

    @Override
    protected byte[] parserData(byte[] data) {
        return data;
    }
}
