/*
 * Command 0x32 carrying a one-byte payload, so encode yields 14 bytes with length byte 3.
 */
package com.lantevik.app.measurecontrol.frame;

public class Frame50 extends CommandFrame{
    /**
     * Holds the first byte of the constructor's array only when that array has exactly 4 bytes;
     * any other length leaves it 0, giving checksum 3 + 50 = 53.
     */
    byte value;

    public Frame50(byte header1, byte header2, byte header3, byte header4, byte header5, byte header6, byte header7, byte[] data) {
        super(header1, header2, header3, header4, header5, header6, header7, (byte) 0x32);
        if (data.length == 4) {
            this.value = data[0];
        }
    }

    @Override
    protected byte[] buildData() {
        return new byte[] {value};
    }
}
