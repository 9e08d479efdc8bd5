// Stand-in for the field instrument on the app's RS-485 serial port (/dev/ttyS3 in the code). No
// UART exists here, so the line is a pair of named pipes beside the path that the setting
// measurecontrol.serial names: the app reads <path>.in and writes <path>.out (as plain file
// streams), the instrument the other way round.
package standin.instrument;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class SerialLink implements Closeable {
    /** The setting (system property) naming the path that stands for the serial device. */
    public static final String SETTING = "measurecontrol.serial";

    private final File in;
    private final File out;
    private final RandomAccessFile toApp;
    private final RandomAccessFile fromApp;
    private final StreamLink link;

    /** Serves the instrument at the path the setting names. */
    public static SerialLink open(Instrument instrument) throws IOException {
        String path = System.getProperty(SETTING);
        if (path == null) {
            throw new IOException(SETTING + " is not set");
        }
        return new SerialLink(instrument, path);
    }

    public SerialLink(Instrument instrument, String path) throws IOException {
        in = new File(path + ".in");
        out = new File(path + ".out");
        if (in.getParentFile() != null) in.getParentFile().mkdirs();
        mkfifo(in);
        mkfifo(out);
        // read-write opens of a pipe don't wait for the other end, so the app may come any time
        toApp = new RandomAccessFile(in, "rw");
        fromApp = new RandomAccessFile(out, "rw");
        link = new StreamLink(instrument, new FileInputStream(fromApp.getFD()), new FileOutputStream(toApp.getFD()),
                BoardProtocol.Link.SERIAL);
    }

    private static void mkfifo(File f) throws IOException {
        if (f.exists()) {
            return;
        }
        try {
            if (new ProcessBuilder("mkfifo", f.getPath()).inheritIO().start().waitFor() != 0) {
                throw new IOException("mkfifo " + f + " failed");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    @Override
    public void close() throws IOException {
        link.closing();
        // a byte of its own wakes the instrument's blocked read, so its thread sees the close
        fromApp.write(0);
        link.close();
        toApp.close();
        fromApp.close();
        in.delete();
        out.delete();
    }
}
