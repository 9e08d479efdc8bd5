/*
 * Response type whose payload is ignored and whose data is always null; BaseRes1.response has no
 * case that creates it.
 */
package com.lantevik.app.measurecontrol.newprotocol.res;

public class HeartbeatRes1 extends BaseRes1<Void> {
    public HeartbeatRes1(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id, byte cmd, byte[] bytes, byte[] source) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, cmd, bytes, source);
    }

    @Override
    protected Void parserData(byte[] bytes) {
        return null;
    }
}
