/*
 * Reports true only when the first payload byte is 1; any other value, such as 0 or 2, gives
 * false.
 */
package com.lantevik.app.measurecontrol.bluetooth.res;

public class WriteTimeRes extends BaseRes<Boolean> {
    protected WriteTimeRes(byte model, byte sampleMethod, byte cmd, byte[] bytes, byte[] dataBytes) {
        super(model, sampleMethod, cmd, bytes, dataBytes);
    }

    @Override
    protected Boolean parserData(byte[] bytes) {
        return bytes[0] == 1;
    }
}
