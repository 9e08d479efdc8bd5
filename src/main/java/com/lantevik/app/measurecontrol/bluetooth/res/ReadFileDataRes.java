/*
 * Carries a list of lines given to its constructor instead of parsing a frame. Null is passed for
 * both the raw bytes and the payload, so getBytes and getData return null and the content is read
 * through getLines. Its command is READ_FILE_DATA, with model and sample method zero.
 */
package com.lantevik.app.measurecontrol.bluetooth.res;

import java.util.ArrayList;
import java.util.List;

public class ReadFileDataRes extends BaseRes<Object> {
    private final List<Line> lines;

    public List<Line> getLines() {
        return lines;
    }

    @Override
    public String toString() {
        return "ReadFileDataRes{" +
                "lines=" + lines +
                '}';
    }
    
    public ReadFileDataRes(List<Line> lines) {
        super((byte) 0, (byte) 0, READ_FILE_DATA, null, null);
        this.lines = lines;
    }
    
    @Override
    protected byte[] parserData(byte[] bytes) {
        return bytes;
    }
    
    /**
     * Mutable holder for one line: a number, an offset and a list of float values, each set
     * through its setter; toString prints all three.
     */
    public static class Line {
        private int num;
        private int offset;
        private ArrayList<Float> values;
    
        @Override
        public String toString() {
            return "Line{" +
                    "num=" + num +
                    ", offset=" + offset +
                    ", values=" + values +
                    '}';
        }
    
        public int getNum() {
            return num;
        }
        
        public void setNum(int num) {
            this.num = num;
        }
        
        public int getOffset() {
            return offset;
        }
        
        public void setOffset(int offset) {
            this.offset = offset;
        }
        
        public ArrayList<Float> getValues() {
            return values;
        }
        
        public void setValues(ArrayList<Float> values) {
            this.values = values;
        }
    }
}
