/*
 * Decodes a payload of back-to-back records into a list of FileNum entries. Each record supplies a
 * number, a size and a newLine value, read in that order by three ByteUtils helpers.
 * ClyReadFileNumsRes reuses FileNum and sets only its filename.
 */
package com.lantevik.app.measurecontrol.bluetooth.res;

import com.lantevik.app.measurecontrol.util.ByteUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ReadFileNumsRes extends BaseRes<List<ReadFileNumsRes.FileNum>> {
    protected ReadFileNumsRes(byte model, byte sampleMethod, byte cmd, byte[] bytes, byte[] dataBytes) {
        super(model, sampleMethod, cmd, bytes,dataBytes);
    }

    @Override
    protected List<FileNum> parserData(byte[] bytes) {
        List<FileNum> list = new ArrayList<>();
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        // Reads until the buffer is empty, so the payload must hold whole records; an empty
        // payload gives an empty list.
        while (buffer.hasRemaining()) {
            int num = ByteUtils.byteToInt(buffer);
            int size = ByteUtils.byteToInt2(buffer);
            short newLine = ByteUtils.byteToShort(buffer);
            list.add(new FileNum(num, size,newLine));
        }
        return list;
    }
    /**
     * Exposes the decimal text of num as a CharSequence, while toString prefers filename whenever
     * it is set.
     */
    public static class FileNum implements CharSequence {
        private int num;
        private int size;
        /**
         * Stored as an int, although the parser reads it as a short and it widens on assignment.
         */
        private int newLine;
        private String filename;
        
        public int getNewLine() {
            return newLine;
        }
        
        public void setNewLine(int newLine) {
            this.newLine = newLine;
        }
        
        public FileNum() {
        }
        
        public FileNum(int num, int size, int newLine) {
            this.num = num;
            this.size = size;
            this.newLine = newLine;
        }
        
        public int getNum() {
            return num;
        }
        
        public void setNum(int num) {
            this.num = num;
        }
        
        public int getSize() {
            return size;
        }
        
        public void setSize(int size) {
            this.size = size;
        }
        
        public String getFilename() {
            return filename;
        }
        
        public void setFilename(String filename) {
            this.filename = filename;
        }
        
        /**
         * length, charAt and subSequence all work on num, not filename. With num 42 and filename
         * A.TXT, length is 2 but toString gives A.TXT. A negative num counts its minus sign, so -5
         * has length 2.
         */
        @Override
        public int length() {
            return String.valueOf(num).length();
        }
        
        @Override
        public char charAt(int i) {
            return String.valueOf(num).charAt(i);
        }
        
        @Override
        public String toString() {
            if (filename != null) {
                return filename;
            }
            return String.valueOf(num);
        }
        
        @Override
        public CharSequence subSequence(int start, int end) {
            return String.valueOf(num).subSequence(start, end);
        }
    }
}
