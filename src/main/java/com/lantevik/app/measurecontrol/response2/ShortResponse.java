/*
 * Decodes the first payload byte as a sign-extended short, so 0x80 gives -128. An empty payload
 * throws during construction.
 */
package com.lantevik.app.measurecontrol.response2;

public class ShortResponse extends Response<Short> {

    public ShortResponse(byte header1, byte header2, byte header3, byte header4, byte header5, byte header6, byte header7, byte cmd, byte[] rawData, byte[] data) {
        super(header1, header2, header3, header4, header5, header6, header7, cmd, rawData, data);
    }
    @Override
    protected Short parseData(byte[] data) {
        return (short)data[0];
    }
}
