package com.lantevik.app.measurecontrol.response2;

/**
 * Decodes the first payload byte as a sign-extended int, so 0xFF gives -1. An empty payload throws
 * while the response is being constructed.
 */
public class IntResponse extends Response<Integer> {

    public IntResponse(byte header1, byte header2, byte header3, byte header4, byte header5, byte header6, byte header7, byte cmd, byte[] rawData, byte[] data) {
        super(header1, header2, header3, header4, header5, header6, header7, cmd, rawData, data);
    }
    @Override
    protected Integer parseData(byte[] data) {
        return (int) data[0];
    }
}
