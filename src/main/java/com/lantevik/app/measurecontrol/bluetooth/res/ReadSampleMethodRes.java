/*
 * Copies every payload byte into a list of Byte values, in order and with its sign; bytes 0x01
 * 0x03 give [1, 3], and an empty payload gives an empty list.
 */
package com.lantevik.app.measurecontrol.bluetooth.res;

import java.util.ArrayList;
import java.util.List;

public class ReadSampleMethodRes extends BaseRes<List<Byte>> {
    protected ReadSampleMethodRes(byte model, byte sampleMethod, byte cmd, byte[] bytes, byte[] dataBytes) {
        super(model, sampleMethod, cmd, bytes,dataBytes);
    }

    @Override
    protected List<Byte> parserData(byte[] bytes) {
        List<Byte> samples = new ArrayList<>();
        for (byte b : bytes) {
            samples.add(b);
        }
        return samples;
    }
}
