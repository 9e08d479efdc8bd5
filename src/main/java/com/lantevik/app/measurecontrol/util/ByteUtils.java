/*
 * Converts between numbers, floats, hex or binary text and byte arrays or ByteBuffers. Most
 * readers and writers are little-endian (low byte first). shortToByte is the exception: it writes
 * in the ByteBuffer's order, which is big-endian by default. The ByteBuffer readers advance the
 * buffer's position by the bytes they consume.
 */
package com.lantevik.app.measurecontrol.util;

import java.nio.ByteBuffer;

public class ByteUtils {

  public static byte[] shortToByte(short number) {
    // The buffer keeps its default big-endian order, so 0x1234 becomes {0x12, 0x34}, the reverse
    // of what byteToShort reads.
    ByteBuffer buffer = ByteBuffer.allocate(2);
    buffer.putShort(number);
    buffer.flip();
    return buffer.array();
  }

  public static void shortToByte(short number, ByteBuffer buffer) {
    buffer.putShort(number);
  }

  public static short byteToShort(byte[] bytes) {
    return byteToShort(ByteBuffer.wrap(bytes));
  }

  /**
   * Consumes 2 bytes. Example: {0x34, 0x12} gives 0x1234. Masking with 0xff stops a negative low
   * byte from sign-extending over the high byte.
   */
  public static short byteToShort(ByteBuffer buffer) {
    // 小端序：先读低字节，再读高字节
    byte low=buffer.get();
    byte high=buffer.get();
      int high1 = (high  & 0xff);
      int low1 = (low  & 0xff);
      return (short)(high1 << 8 |low1);
  }

  /**
   * Little-endian, as its callers put a one-byte value in byte 0; consumes 4 bytes.
   */
  public static int byteToInt(ByteBuffer buffer) {
      byte lowest=buffer.get();
      byte lower=buffer.get();
      byte higher=buffer.get();
      byte highest=buffer.get();
      int low = lowest & 0xFF;
      int lower1 = lower & 0xFF;
      int higher1=higher & 0xFF;
      int highest1=highest & 0xFF;
      return low | (lower1 << 8) | (higher1 << 16) | (highest1 << 24);
  }

    /**
     * Consumes 4 bytes, low byte first. Each mask keeps only the bytes already merged before the
     * next byte is ORed in.
     */
    public static int byteToInt2(ByteBuffer buffer) {
        byte[] data = new byte[4];
        buffer.get(data);
        long hight = ((long)data[0] &  0x00ff) |( (long)data[1] <<  8);
        hight  =(hight & 0x0000ffff) | ((long)data[2] << 16);
        hight = (hight &0x00ffffff) | ((long)data[3] << 24);
        return (int) (hight & 0xffffffffl);
    }

  /**
   * The returned buffer's position sits at its end, not at 0, so the caller must flip or rewind it
   * before reading.
   */
  public static ByteBuffer encodeValue(byte[] buf) {
    ByteBuffer bb = ByteBuffer.allocate(buf.length);
    bb.clear();
    bb.put(buf, 0, buf.length);
    return bb;
  }

  public static String toHexString(byte b) {
    // There is no zero padding, so 0x0A gives "A" and 0xFF gives "FF".
    return Integer.toHexString(b & 0xFF).toUpperCase();
  }

  public static String toBinaryString(byte b) {
    // Pads to 8 digits: 5 gives "00000101" and -1 gives "11111111".
    return String.format("%8s", Integer.toBinaryString(b&0xFF)).replace(' ',  '0');
  }

  /**
   * Reads the string from its last character and weights each digit by 2^n. Example: "101" is 1 +
   * 0 + 4 = 5. Each character must be a digit that Byte.parseByte accepts.
   */
  public static Byte binaryToByte(String str) {
    byte temp=0x00;
    int n=0;
    for(int i=(str.length()-1);i>=0;i--){
      temp+=Byte.parseByte(str.charAt(i)+"")*Math.pow(2,n);
      n++;
    }
    return temp;
  }

  /**
   * Null and empty arrays both give "[]". {0x0A, 0xFF} gives "[A,FF]", with no padding, so the
   * byte boundaries are set only by the commas.
   */
  public static String toHexString(Byte[] b) {
    if (b == null) {
      return "[]";
    }
    StringBuilder stringBuilder = new StringBuilder("[");
    for (Byte item : b) {
      stringBuilder.append(Integer.toHexString(item.byteValue() & 0xFF).toUpperCase());
      stringBuilder.append(",");
    }
    // Removes the trailing comma, but only when at least one byte was appended.
    if (b.length > 0) {
      stringBuilder.deleteCharAt(stringBuilder.length() - 1);
    }
    stringBuilder.append("]");
    return stringBuilder.toString().toUpperCase();
  }

  public static String toHexString(byte[] b) {
    if (b == null) {
      return "[]";
    }
    StringBuilder stringBuilder = new StringBuilder("[");
    for (byte item : b) {
      stringBuilder.append(Integer.toHexString(item & 0xFF).toUpperCase());
      stringBuilder.append(",");
    }
    if (b.length > 0) {
      stringBuilder.deleteCharAt(stringBuilder.length() - 1);
    }
    stringBuilder.append("]");
    return stringBuilder.toString().toUpperCase();
  }

  /**
   * Convert float to 4 byte array.
   *
   * @param value
   */
  public static byte[] float2byte(float value) {
    // The bits are first placed big-endian and then reversed, so the result is little-endian.
    // Example: 1.0f (0x3F800000) gives {0x00, 0x00, 0x80, 0x3F}.
    int fbit = Float.floatToIntBits(value);
    byte[] b = new byte[4];
    for (int i = 0; i < 4; i++) {
      b[i] = (byte) (fbit >> (24 - i * 8));

    }
    int len = b.length;
    byte[] dest = new byte[len];
    System.arraycopy(b, 0, dest, 0, len);
    byte temp;
    len = dest.length;
    for (int i = 0; i < len / 2; ++i) {
      temp = dest[i];
      dest[i] = dest[len - i - 1];
      dest[len - i - 1] = temp;
    }

    return dest;
  }

  /**
   * Reads 4 little-endian bytes starting at index, the inverse of float2byte. Each mask removes
   * the sign-extension bits that the next byte's shift would otherwise carry in.
   */
  public static float byte2float(byte[] b, int index) {
    int l;
    l = b[index + 0];
    l &= 0xff;
    l |= ((long) b[index + 1] << 8);
    l &= 0xffff;
    l |= ((long) b[index + 2] << 16);
    l &= 0xffffff;
    l |= ((long) b[index + 3] << 24);
    return Float.intBitsToFloat(l);
  }

  public static float getFloat(byte[] arr) {

    //最低位
    int index = 0;
    // Always reads arr[0..3] little-endian, and prints the raw int bits to standard output before
    // converting them.
    int l = (arr[index + 0] & 0xff) << 0;

    l |= (arr[index + 1] & 0xff) << 8;

    l |= (arr[index + 2] & 0xff) << 16;

    l |= (arr[index + 3] & 0xff) << 24;

    System.out.println(l);

    return Float.intBitsToFloat(l);


  }

  /**
   * 16进制字符串转换成byte数据
   */
  public static byte[] hexToByteArray(String str) {
    byte[] d = null;
    String hexString = str;
    int len = hexString.length();//获取16进制字符串的长度
    // An odd-length string gets a leading "0", so "ABC" becomes "0ABC" and yields {0x0A, 0xBC}.
    if (len % 2 == 1) {//判断是否为单数，如果为单数，开头补0
      len = len + 1;
      d = new byte[len / 2];//定义存放结果的数组，一个byte字节存放两个字符，所以数组长度为原来的字符串长度/2
      hexString = "0" + hexString;
    } else {
      d = new byte[len / 2];//定义存放结果的数组，一个byte字节存放两个字符，所以数组长度为原来的字符串长度/2
    }
    int j = 0;
    for (int i = 0; i < len; i = i + 2) {
      String byteString = hexString.substring(i, i + 2);//每两位字符组成一个byte字符串
      byte hexByte = hexToByte(byteString);//把每个byte字符串转换成对应的byte类型
      d[j] = hexByte;
      j++;
    }
    return d;
  }

  /**
   * 16进制字符串转换成byte
   */
  public static byte hexToByte(String str) {
    // Parses into an int and then narrows it, so "FF" (255) is stored as -1.
    return (byte) Integer.parseInt(str, 16);
  }

  public static char byteAsciiToChar(int num) {
    return (char) num;
  }

  /**
   * Little-endian: 0x12345678 gives {0x78, 0x56, 0x34, 0x12}.
   */
  public static byte[] intToByte(int res) {
    byte[] buffer = new byte[4];
    buffer[0] = (byte) (res);
    buffer[1] = (byte) (res >> 8);
    buffer[2] = (byte) (res >> 16);
    buffer[3] = (byte) (res >> 24);
    return buffer;

  }
}
