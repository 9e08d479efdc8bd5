/*
 * Decodes little- and big-endian numbers from byte arrays and buffers, and formats bytes as hex or
 * characters.
 */
package com.lantevik.app.measurecontrol.calc;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 串口电量帧（response2）用的字节转换
 */
public class ByteUtils {

    /**
     * 小端序 float，从 bytes[index] 起 4 个字节
     */
    public static float toFloat(byte[] bytes, int index) {
        // Reads bytes index to index+3; fewer than four bytes from index throws
        // IndexOutOfBoundsException.
        return ByteBuffer.wrap(bytes, index, 4).order(ByteOrder.LITTLE_ENDIAN).getFloat();
    }

    /**
     * 小端序 int，读 4 个字节：{0x05, 0, 0, 0} 得 5
     */
    public static int toInt(ByteBuffer buffer) {
        // Leaves the buffer set to little-endian and advances its position by four.
        return buffer.order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    /**
     * 高字节在前：{0x01, 0x02} 得 0x0102
     */
    public static short toShort(byte[] bytes) {
        // Reads only the first two bytes, in the buffer's default big-endian order.
        return ByteBuffer.wrap(bytes).getShort();
    }

    public static String bytesToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Each byte gives two uppercase hex digits and a space; {0x0A, 0xFF} gives "0A FF"
            // after trimming.
            sb.append(String.format("%02X ", b));
        }
        return sb.toString().trim();
    }

    /**
     * ASCII 字节转字符
     */
    public static String byteToString(byte b) {
        // Masking maps negative bytes to 128–255 instead of sign-extending them.
        return String.valueOf((char) (b & 0xff));
    }
}
