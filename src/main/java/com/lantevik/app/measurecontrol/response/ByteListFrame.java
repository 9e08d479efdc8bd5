/*
 * Copies every payload byte, in order, into a new list of boxed bytes, so the list is as long as
 * the payload and empty when it is empty.
 */
package com.lantevik.app.measurecontrol.response;

import java.util.ArrayList;
import java.util.List;

public class ByteListFrame extends DataFrame<List<Byte>> {
    protected ByteListFrame(byte cmd, byte fun, byte addr, byte[] raw, byte[] data) {
        super(cmd, fun, addr, raw, data);
    }

    @Override
    protected List<Byte> decode(byte[] data) {
        ArrayList<Byte> list = new ArrayList<>();
        for (byte datum : data) {
            list.add(datum);
        }
        return list;
    }
}
