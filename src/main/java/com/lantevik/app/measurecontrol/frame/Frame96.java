/*
 * Command 0x60 with an empty payload, so encode yields 13 bytes with length byte 2 and checksum
 * 0x62.
 */
package com.lantevik.app.measurecontrol.frame;

public class Frame96 extends CommandFrame{
    public Frame96(byte header1, byte header2, byte header3, byte header4, byte header5, byte header6, byte header7) {
        super(header1, header2, header3, header4, header5, header6, header7, (byte) 0x60);
    }

    @Override
    protected byte[] buildData() {
        return new byte[0];
    }
}
