/*
 * Requests a file by number with model and sample method set to zero.
 */
package com.lantevik.app.measurecontrol.bluetooth.req;

import com.lantevik.app.measurecontrol.util.ByteUtils;

public class ReadFileReq extends BaseReq {

    private final int fileNum;

    public ReadFileReq(int fileNum) {
        super((byte) 0, (byte) 0, READ_FILE_DATA);
        this.fileNum = fileNum;
    }


    @Override
    protected byte[] getParams() {
        // The int is cast to short, so only its low 16 bits reach ByteUtils.shortToByte as the
        // two-byte payload.
        return ByteUtils.shortToByte((short) fileNum);
    }
}
