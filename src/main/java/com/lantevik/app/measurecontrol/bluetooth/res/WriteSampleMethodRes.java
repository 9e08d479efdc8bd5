/*
 * Holds the first payload byte boxed unchanged, sign included; an empty payload throws
 * ArrayIndexOutOfBoundsException.
 */
package com.lantevik.app.measurecontrol.bluetooth.res;

public class WriteSampleMethodRes extends BaseRes<Byte> {
    protected WriteSampleMethodRes(byte model, byte sampleMethod, byte cmd, byte[] bytes, byte[] dataBytes) {
        super(model, sampleMethod, cmd, bytes,dataBytes);
    }
    
    @Override
    protected Byte parserData(byte[] bytes) {
        return bytes[0];
    }
}
