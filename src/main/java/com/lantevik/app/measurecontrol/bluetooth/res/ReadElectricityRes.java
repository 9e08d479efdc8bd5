/*
 * Built for both electricity command codes; holds the first payload byte as a signed short, so
 * 0x9C reads as -100.
 */
package com.lantevik.app.measurecontrol.bluetooth.res;

public class ReadElectricityRes extends BaseRes<Short> {
    protected ReadElectricityRes(byte model, byte sampleMethod, byte cmd, byte[] bytes, byte[] dataBytes) {
        super(model, sampleMethod, cmd, bytes,dataBytes);
    }
    
    @Override
    protected Short parserData(byte[] bytes) {
        return (short)bytes[0];
    }
}
