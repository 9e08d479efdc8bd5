/*
 * Wraps a whole frame as an undecoded byte array: the constructor passes it as the payload and
 * decode returns it unchanged. getValue gives that same array, getRaw is null, getCmd is 0, and
 * toString always shows lines=null.
 */
package com.lantevik.app.measurecontrol.response;

import java.util.List;

public class ReadFileDataResponse extends DataFrame<Object> {
    private final List<Object> lines = null;

    public ReadFileDataResponse(byte[] data) {
        super((byte) 0, (byte) 0, (byte) 117, null, data);
    }

    @Override
    protected Object decode(byte[] data) {
        passThrough(data);
        return data;
    }

    protected byte[] passThrough(byte[] bytes) {
        return bytes;
    }

    @Override
    public String toString() {
        return "ReadFileDataRes{" +
                "lines=" + this.lines +
                '}';
    }
}
