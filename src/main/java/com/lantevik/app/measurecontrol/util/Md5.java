/*
 * Produces MD5 digests as 32-character uppercase hexadecimal strings. One method hashes a file's
 * bytes through a read-only memory map, and the other hashes a string's bytes. Both print a
 * failing step's stack trace instead of throwing it, though the FileNotFoundException from opening
 * the file reaches the caller.
 */
package com.lantevik.app.measurecontrol.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class Md5 {

    public static String getMd5ByFile(File file) throws FileNotFoundException {
        String md5 = null;
        FileInputStream fis = new FileInputStream(file);
        try {
            // The whole file is mapped from offset 0 to its current length, so the digest covers
            // every byte in a single update call.
            MappedByteBuffer byteBuffer = fis.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(byteBuffer);
            // Signum 1 keeps the digest positive, and %032x pads with zeros so a digest that
            // starts with a zero byte still gives 32 digits.
            BigInteger bi = new BigInteger(1, md.digest());
            md5 = String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return md5.toUpperCase();
    }

    public static String encode(String sourceString) {
        char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F' };
        String s = null;
        try {
            byte[] strTemp = null;
            // getBytes() without an argument encodes with the platform default charset.
            strTemp = sourceString.getBytes();
            MessageDigest mdTemp = MessageDigest
                    .getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char[] str = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Precedence makes this (byte0 >>> 4) & 0xf, and the mask drops the sign-extended
                // bits: byte 0xAB gives 'A' here and 'B' on the next line.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            s = new String(str);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;

    }

}
