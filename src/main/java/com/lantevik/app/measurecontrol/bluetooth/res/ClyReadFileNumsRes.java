/*
 * Reads a list of file names from a frame of ASCII text. Each byte becomes a char, the text is
 * split on tabs, and each piece other than a lone carriage return becomes a FileNum with only its
 * filename set. Built through response2, the text also contains the frame's header bytes.
 */
package com.lantevik.app.measurecontrol.bluetooth.res;

import com.lantevik.app.measurecontrol.util.ByteUtils;

import java.util.ArrayList;
import java.util.List;

public class ClyReadFileNumsRes extends BaseRes<List<ReadFileNumsRes.FileNum>> {
    protected ClyReadFileNumsRes(byte model, byte sampleMethod, byte cmd, byte[] bytes, byte[] dataBytes) {
        super(model, sampleMethod, cmd, bytes, dataBytes);
    }
    
    @Override
    protected List<ReadFileNumsRes.FileNum> parserData(byte[] bytes) {
        List<ReadFileNumsRes.FileNum> list = new ArrayList<>();
        char[] chars = new char[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            chars[i] = ByteUtils.byteAsciiToChar(bytes[i]);
        }
        String data = String.valueOf(chars);
        // For example, "A.TXT\tB.TXT\t\r" splits into A.TXT, B.TXT and \r, which gives two
        // entries. An empty payload splits into one empty string and so gives one entry with an
        // empty name.
        String[] filenames = data.split("\t");
        for (String filename : filenames) {
            if (!filename.equals("\r")) {
                ReadFileNumsRes.FileNum filenum = new ReadFileNumsRes.FileNum();
                filenum.setFilename(filename);
                list.add(filenum);
            }
        }
        return list;
    }
}
