/*
 * Loads a text file as a list of cleaned lines and writes text back out. readByPath first asks
 * checkUtf8 whether the whole file decodes as strict UTF-8. If it does, the file is read as UTF-8;
 * otherwise it is read as GBK. The lines are then cleaned. writeToFile always encodes in GBK,
 * whatever charset a file was read with.
 */
package com.garmevio.adlib.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: Io 流操作
 */
public class IoUtils {

    public static List<String> readByPath(File file) throws Exception {
        String filePath = file.getAbsolutePath();

        // GBK is the fallback; an empty file passes checkUtf8 and is read as UTF-8.
        String charset = "GBK";
        boolean isUtf8 = checkUtf8(filePath);
        if (isUtf8) {
            charset = "UTF-8";
        }

        try(FileInputStream fis = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(fis, charset);
            BufferedReader br = new BufferedReader(isr)) {
            String line;
            List<String> lineList = new ArrayList<>();
            while((line = br.readLine()) != null) {
                // Lines holding only whitespace are skipped, so the list never contains blank
                // entries.
                if("".equals(line.trim())) {
                    continue;
                }
                // Fullwidth commas become ASCII commas so later splitting on "," sees them.
                if (line.contains("，")) {
                    line = line.replaceAll("，", ",");
                }
                // A byte-order mark is not stripped by the reader and would otherwise stick to the
                // first line's text.
                if (line.contains("\uFEFF")) {
                    line = line.replaceAll("\\uFEFF", "");
                }
                lineList.add(line);
            }
            return lineList;
        }
    }

    /**
     * check the file format
     *
     * @param filePath file path
     * @return true if the file decodes as UTF-8
     */
    public static boolean checkUtf8(String filePath) throws Exception {
        // Any IOException, including a missing file, yields false; readByPath then fails when it
        // opens the file itself.
        try(FileInputStream fis = new FileInputStream(filePath);
            FileChannel channel = fis.getChannel();) {
            ByteBuffer buffer = ByteBuffer.allocateDirect(1024);
            CharBuffer chars = CharBuffer.allocate(1024);
            CharsetDecoder decoder = Charset.forName("UTF-8").newDecoder();
            // REPORT turns bad bytes into an error result instead of silent replacement; e.g. 0xE4
            // followed by 0x41 is malformed, so the file counts as GBK.
            decoder.onMalformedInput(CodingErrorAction.REPORT);
            decoder.onUnmappableCharacter(CodingErrorAction.REPORT);
            while(channel.read(buffer) != -1) {
                buffer.flip();
                // an incomplete sequence at the end stays in the buffer for the next read
                if (decoder.decode(buffer, chars, false).isError()) {
                    return false;
                }
                chars.clear();
                // compact keeps undecoded trailing bytes at the front so the next read appends
                // after them.
                buffer.compact();
            }
            buffer.flip();
            // Passing true makes a sequence cut off at end of file an error.
            if (decoder.decode(buffer, chars, true).isError()) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Truncates any existing file before writing.
     */
    public static void writeToFile(File file, String str) throws Exception {
        try(FileOutputStream fos = new FileOutputStream(file);
            OutputStreamWriter osw = new OutputStreamWriter(fos, "GBK");
            BufferedWriter bw = new BufferedWriter(osw)) {
            bw.write(str);
        }
    }

}
