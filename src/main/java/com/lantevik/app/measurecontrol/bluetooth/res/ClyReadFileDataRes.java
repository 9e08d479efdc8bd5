/*
 * Wraps a raw file-data frame without parsing it. parserData returns the array it receives, so
 * getData and the data field refer to the same array passed to the constructor. Model and sample
 * method are zero, and getBytes returns null because the constructor passes null for the raw
 * bytes.
 */
package com.lantevik.app.measurecontrol.bluetooth.res;

import java.util.ArrayList;
import java.util.List;

public class ClyReadFileDataRes extends BaseRes<Object> {
    private final byte[] data;
    private final List<Line> lines = null;
    
    /**
     * response2 builds this for CLY_READ_FILE_DATA from the whole frame and does not pass on the
     * model and sample method it read.
     */
    public ClyReadFileDataRes(byte[] bytes) {
        super((byte) 0, (byte) 0, CLY_READ_FILE_NUMS, null, bytes);
        this.data = bytes;
    
    }
    
    public List<Line> getLines() {
        return lines;
    }
    
    @Override
    public String toString() {
        return "ReadFileDataRes{" +
                "lines=" + lines +
                '}';
    }
    
    @Override
    protected byte[] parserData(byte[] bytes) {
        return bytes;
    }
    
    /**
     * Mutable holder for one line of file data: a number, an offset and its float values, all set
     * through setters; toString prints all three.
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
