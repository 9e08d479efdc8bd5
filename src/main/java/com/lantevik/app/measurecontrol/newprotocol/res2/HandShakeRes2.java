/*
 * Represents a handshake reply whose payload is ignored: parserData always yields null, so
 * getData() returns null unless setData sets it.
 */
package com.lantevik.app.measurecontrol.newprotocol.res2;

public class HandShakeRes2 extends BaseRes2<Void> {

    @Override
    protected Void parserData(byte[] data) {
        return null;
    }

    public HandShakeRes2(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod,
                         byte id, byte[] fixedID, byte cmd, byte[] bytes, byte[] data) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, fixedID, cmd, bytes, data);
    }
}
