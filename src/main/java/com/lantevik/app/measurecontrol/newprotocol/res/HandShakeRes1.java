/*
 * Response to the handshake code: the payload is ignored and data is always null, so only the
 * header fields and getBytes carry information.
 */
package com.lantevik.app.measurecontrol.newprotocol.res;

public class HandShakeRes1 extends BaseRes1<Void> {

    public HandShakeRes1(byte type, byte model, byte selectmodel, byte chancel,
                         byte selectchancel, byte sampleMethod, byte id, byte cmd, byte[] bytes, byte[] source) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, cmd, bytes, source);
    }


    @Override
    protected Void parserData(byte[] bytes) {
        //握手指令无数据
        return null;
    }
}
