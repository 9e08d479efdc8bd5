/*
 * Heartbeat frame with command 6 and no payload. The 13-byte result has length byte 2 and checksum
 * 2 + 6 = 8.
 */
package com.lantevik.app.measurecontrol.newprotocol.req;

/**
 * 心跳数据
 */
public class HeartbeatReq1 extends BaseReq1 {


    public HeartbeatReq1(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id,HEARTBEAT);
    }

    @Override
    protected byte[] getParams() {
        return new byte[0];
    }
}
