/*
 * Holds the first payload byte widened to a signed short; an empty payload throws
 * ArrayIndexOutOfBoundsException.
 */
package com.lantevik.app.measurecontrol.bluetooth.res;

public class ReadModelRes extends BaseRes<Short> {
    protected ReadModelRes(byte model, byte sampleMethod, byte cmd, byte[] bytes, byte[] dataBytes) {
        super(model, sampleMethod, cmd, bytes, dataBytes);
    }

    @Override
    protected Short parserData(byte[] bytes) {
        return (short) bytes[0];
    }
}
