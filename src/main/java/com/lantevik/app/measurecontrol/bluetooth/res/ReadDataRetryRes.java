/*
 * Parses exactly like ReadDataRes; the separate type lets retry responses be told apart from
 * ordinary data responses.
 */
package com.lantevik.app.measurecontrol.bluetooth.res;

public class ReadDataRetryRes extends ReadDataRes {
    protected ReadDataRetryRes(byte model, byte sampleMethod, byte cmd, byte[] bytes, byte[] dataBytes) {
        super(model, sampleMethod, cmd, bytes,dataBytes);
    }
}
