/*
 * Holds a caller-supplied list of indexed lines of float values instead of decoding bytes. The
 * DataFrame part gets cmd 0, a null raw array and a null payload, so getRaw and getValue both
 * return null and getCmd returns 0.
 */
package com.lantevik.app.measurecontrol.response;

import java.util.ArrayList;
import java.util.List;

public class LineListFrame extends DataFrame<Object> {
    private final List<IndexedLine> lines;

    public LineListFrame(List<IndexedLine> lines) {
        // decode runs inside this super call, before lines is assigned.
        super((byte) 0, (byte) 0, (byte) 105, null, null);
        this.lines = lines;
    }

    @Override
    protected Object decode(byte[] data) {
        passThrough(data);
        return data;
    }

    public List<IndexedLine> getLines() {
        return lines;
    }

    protected byte[] passThrough(byte[] bytes) {
        return bytes;
    }

    @Override
    public String toString() {
        return "ReadFileDataRes{" +
                "lines=" + this.lines +
                '}';
    }

    /**
     * A mutable holder for one line: an index, an offset and float values. Only offset and values
     * have getters, and setValues keeps the list it is given.
     */
    public static class IndexedLine {
        private int index;
        private int offset;
        private ArrayList<Float> values;

        public int getOffset() {
            return offset;
        }

        public ArrayList<Float> getValues() {
            return values;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setValues(ArrayList<Float> values) {
            this.values = values;
        }

        @Override
        public String toString() {
            return "Line{" +
                    "num=" + index +
                    ", offset=" + offset +
                    ", values=" + values +
                    '}';
        }
    }


}
