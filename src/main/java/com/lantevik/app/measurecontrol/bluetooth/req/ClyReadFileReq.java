/*
 * Requests a cly file by name, sending the name's bytes in the platform default charset; model and
 * sample method are zero.
 */
package com.lantevik.app.measurecontrol.bluetooth.req;

public class ClyReadFileReq extends BaseReq {

    private final String fileName;

    public ClyReadFileReq(String fileName) {
        super((byte) 0, (byte) 0, CLY_READ_FILE_DATA);
        this.fileName = fileName;
    }

    @Override
    protected byte[] getParams() {
        return fileName.getBytes();
    }
}
