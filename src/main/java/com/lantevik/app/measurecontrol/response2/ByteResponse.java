/*
 * Decodes the payload as its first byte, boxed. An empty payload throws
 * ArrayIndexOutOfBoundsException while the response is being constructed.
 */
package com.lantevik.app.measurecontrol.response2;

public class ByteResponse extends Response<Byte> {

    public ByteResponse(byte header1, byte header2, byte header3, byte header4, byte header5, byte header6, byte header7, byte cmd, byte[] rawData, byte[] data) {
        super(header1, header2, header3, header4, header5, header6, header7, cmd, rawData, data);
    }
    @Override
    protected Byte parseData(byte[] data) {
        return data[0];
    }
}
