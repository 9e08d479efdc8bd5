package com.lantevik.app.measurecontrol.serialport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A serial device opened as its device file, read and written through plain file streams. The
 * line speed is the one the port is already set to; the baudrate asked for is not applied.
 */
public class SerialPort {

    private final FileInputStream mFileInputStream;
    private final FileOutputStream mFileOutputStream;

    public SerialPort(File device, int baudrate) throws SecurityException, IOException {
        // The setting measurecontrol.serial names a line to use instead of the device: the port
        // reads <path>.in and writes <path>.out (e.g. the simulated instrument's pipes).
        String p = System.getProperty("measurecontrol.serial");
        if (p == null && (!device.canRead() || !device.canWrite())) {
            throw new SecurityException("No read/write access to " + device.getAbsolutePath());
        }
        mFileInputStream = p != null ? new FileInputStream(p + ".in") : new FileInputStream(device);
        FileOutputStream out;
        try {
            out = p != null ? new FileOutputStream(p + ".out") : new FileOutputStream(device);
        } catch (IOException | RuntimeException e) {
            try {
                mFileInputStream.close();
            } catch (IOException closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        mFileOutputStream = out;
    }

    public InputStream getInputStream() {
        return mFileInputStream;
    }

    public OutputStream getOutputStream() {
        return mFileOutputStream;
    }
}
