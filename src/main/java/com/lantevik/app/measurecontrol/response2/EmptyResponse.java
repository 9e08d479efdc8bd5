/*
 * Ignores the payload and always stores null, so getData returns null whatever bytes followed the
 * command.
 */
package com.lantevik.app.measurecontrol.response2;

public class EmptyResponse extends Response<Void> {
    public EmptyResponse(byte header1, byte header2, byte header3, byte header4, byte header5, byte header6, byte header7, byte cmd, byte[] rawData, byte[] data) {
        super(header1, header2, header3, header4, header5, header6, header7, cmd, rawData, data);
    }
    @Override
    protected Void parseData(byte[] data) {
        return null;
    }
}
