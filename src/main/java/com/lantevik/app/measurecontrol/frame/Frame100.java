/*
 * Command 0x64 with an empty payload, so encode yields 13 bytes with length byte 2 and checksum
 * 0x66.
 */
package com.lantevik.app.measurecontrol.frame;

public class Frame100 extends CommandFrame{
    public Frame100(byte header1, byte header2, byte header3, byte header4, byte header5, byte header6, byte header7) {
        super(header1, header2, header3, header4, header5, header6, header7, (byte) 0x64);
    }

    @Override
    protected byte[] buildData() {
        return new byte[0];
    }
}
