/*
 * Holds the first payload byte widened to a short with its sign kept, so 0xFF reads as -1; an
 * empty payload throws ArrayIndexOutOfBoundsException.
 */
package com.lantevik.app.measurecontrol.bluetooth.res;

public class ReadDataCompleteRes extends BaseRes<Short> {
    protected ReadDataCompleteRes(byte model, byte sampleMethod, byte cmd, byte[] bytes, byte[] dataBytes) {
        super(model, sampleMethod, cmd, bytes,dataBytes);
    }
    
    @Override
    protected Short parserData(byte[] bytes) {
        return (short)bytes[0];
    }
}
