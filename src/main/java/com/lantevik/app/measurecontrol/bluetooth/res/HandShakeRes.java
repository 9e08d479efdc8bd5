/*
 * Handshake response with no payload value; parserData ignores its input, so getData returns null
 * unless setData is called.
 */
package com.lantevik.app.measurecontrol.bluetooth.res;

public class HandShakeRes extends BaseRes<Void> {
    protected HandShakeRes(byte model, byte sampleMethod, byte cmd, byte[] bytes, byte[] dataBytes) {
        super(model, sampleMethod, cmd, bytes, dataBytes);
    }
    
    @Override
    protected Void parserData(byte[] bytes) {
        return null;
    }
}
