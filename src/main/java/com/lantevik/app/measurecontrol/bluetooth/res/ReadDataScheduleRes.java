/*
 * Holds the first payload byte as a signed int, so 0x80 reads as -128; an empty payload throws
 * ArrayIndexOutOfBoundsException.
 */
package com.lantevik.app.measurecontrol.bluetooth.res;

public class ReadDataScheduleRes extends BaseRes<Integer> {
    public ReadDataScheduleRes(byte model, byte sampleMethod, byte cmd, byte[] bytes, byte[] dataBytes) {
        super(model, sampleMethod, cmd, bytes,dataBytes);
    }
    
    @Override
    protected Integer parserData(byte[] bytes) {
        return (int)bytes[0];
    }
}
