/*
 * Reports true only when the first payload byte equals 1, so 0x01 gives true and 0x02 gives false.
 */
package com.lantevik.app.measurecontrol.bluetooth.res;

public class WriteExpiryRes extends BaseRes<Boolean> {
    protected WriteExpiryRes(byte model, byte sampleMethod, byte cmd, byte[] bytes, byte[] dataBytes) {
        super(model, sampleMethod, cmd, bytes,dataBytes);
    }
    
    @Override
    protected Boolean parserData(byte[] bytes) {
        return (short)bytes[0] == 1;
    }
}
