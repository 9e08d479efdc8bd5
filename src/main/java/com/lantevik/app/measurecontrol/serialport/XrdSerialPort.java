/*
 * Exposes native calls, loaded from a bundled library on class load, that open a serial device at
 * a baud rate and switch RS-485 on individual ports.
 */
package com.lantevik.app.measurecontrol.serialport;

import java.io.FileDescriptor;

public class XrdSerialPort {
  static {
    System.loadLibrary("native-xrd-lib");
  }

  public static native FileDescriptor open(String path, int baudrate);

  public static native void setRS485ttyS4(int onOff);

  public static native void setRS485ttyS3(int onOff);

  public static native void setRS485ttyS2(int onOff);

  public static native void setRS485ttyS0(int onOff);

  public native void close();
}
