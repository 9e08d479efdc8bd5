/*
 * Decodes the payload into ValueRecord entries, reading an int, an int and a short in turn through
 * ByteUtils.readInt, readIntLe and readShortLe until the buffer is empty. ValueRecord also serves
 * as a text holder and CharSequence for TextLinesFrame.
 */
package com.lantevik.app.measurecontrol.response;

import com.lantevik.app.measurecontrol.calc.ByteUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class RecordListFrame extends DataFrame<List<RecordListFrame.ValueRecord>> {
    protected RecordListFrame(byte cmd, byte fun, byte addr, byte[] raw, byte[] data) {
        super(cmd, fun, addr, raw, data);
    }

    @Override
    protected List<RecordListFrame.ValueRecord> decode(byte[] data) {
        List<RecordListFrame.ValueRecord> list = new ArrayList<>();
        ByteBuffer buffer = ByteBuffer.wrap(data);
        while (buffer.hasRemaining()) {
            // The first int becomes the record's position, the second its length and the short its
            // kind, by the constructor's parameter order rather than these local names.
            int index = ByteUtils.readInt(buffer);
            int position = ByteUtils.readIntLe(buffer);
            short length = ByteUtils.readShortLe(buffer);
            RecordListFrame.ValueRecord record = new RecordListFrame.ValueRecord(index, position, length);
            list.add(record);
        }
        return list;
    }

    /**
     * The CharSequence methods always work on the decimal digits of position, while toString
     * prefers text when set. Example: position 1234 with text "Time" gives length() 4 and
     * charAt(0) '1', but prints Time.
     */
    public static class ValueRecord implements CharSequence {
        private String text;
        private int position;
        private int length;
        private int kind;

        public ValueRecord() {
        }

        public ValueRecord(int position, int length, int value) {
            this.position = position;
            this.length = length;
            this.kind = value;
        }

        public String getText() {
            return text;
        }

        public int getKind() {
            return kind;
        }

        public int getPosition() {
            return position;
        }

        public int getLength() {
            return length;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public char charAt(int index) {
            return String.valueOf(position).charAt(index);
        }

        @Override
        public int length() {
            return String.valueOf(position).length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return String.valueOf(position).subSequence(start, end);
        }

        @Override
        public String toString() {
            return text != null ? text : String.valueOf(position);
        }
    }
}
