package com.lantevik.app.measurecontrol.response2;

/**
 * Keeps the payload array itself as the decoded data.
 */
public class RawResponse extends Response<byte[]> {
    public RawResponse(byte header1, byte header2, byte header3, byte header4, byte header5, byte header6, byte header7, byte cmd, byte[] rawData, byte[] data) {
        super(header1, header2, header3, header4, header5, header6, header7, cmd, rawData, data);
    }
    @Override
    protected byte[] parseData(byte[] data) {
        // The value passThrough returns is discarded, so overriding it does not change what
        // getData returns.
        passThrough(data);
        return data;
    }
    protected byte[] passThrough(byte[] data) {
        return data;
    }
}
