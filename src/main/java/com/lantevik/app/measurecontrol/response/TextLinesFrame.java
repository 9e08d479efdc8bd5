/*
 * Turns each payload byte into a char through ByteUtils.toChar, splits the text on tabs and wraps
 * each piece as a text-only ValueRecord whose position stays 0.
 */
package com.lantevik.app.measurecontrol.response;

import com.lantevik.app.measurecontrol.calc.ByteUtils;

import java.util.ArrayList;
import java.util.List;

public class TextLinesFrame extends DataFrame<List<RecordListFrame.ValueRecord>> {
    protected TextLinesFrame(byte cmd, byte fun, byte addr, byte[] raw, byte[] data) {
        super(cmd, fun, addr, raw, data);
    }

    @Override
    protected List<RecordListFrame.ValueRecord> decode(byte[] data) {
        List<RecordListFrame.ValueRecord> list = new ArrayList<>();
        char[] chars = new char[data.length];
        for (int i = 0; i < data.length; i++) {
            chars[i] = ByteUtils.toChar(data[i]);
        }
        // split drops trailing empty pieces, so "A\tB\t\t" gives A and B; an empty payload still
        // yields one record with empty text.
        String[] items = String.valueOf(chars).split("\t");
        for (String item : items) {
            // Only a piece that is exactly "\r" is dropped; "B\r" keeps its carriage return.
            if (item.equals("\r")) continue;
            RecordListFrame.ValueRecord header = new RecordListFrame.ValueRecord();
            header.setText(item);
            list.add(header);
        }
        return list;
    }

}
