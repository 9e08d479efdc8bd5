// Stand-in for the field instrument: its Bluetooth (RFCOMM) and serial end as a pair of byte
// streams. A harness plugs the streams of the app's socket or port in here, e.g. under Robolectric
// ShadowBluetoothSocket's getOutputStreamSink() (what the app writes) and getInputStreamFeeder()
// (what the app reads).
package standin.instrument;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;

public class StreamLink implements Closeable {
    private final InputStream fromApp;
    private final OutputStream toApp;
    private final Protocol protocol;
    private final Thread thread;
    private volatile boolean closed;

    /** Serves the instrument over Bluetooth in the protocol its model speaks. */
    public static StreamLink bluetooth(Instrument instrument, InputStream fromApp, OutputStream toApp) {
        return new StreamLink(instrument, fromApp, toApp, instrument.isBoardProtocol() ? BoardProtocol.Link.BLUETOOTH : null);
    }

    /** @param board the board protocol's link, or null for the legacy protocol */
    StreamLink(Instrument instrument, InputStream fromApp, OutputStream toApp, BoardProtocol.Link board) {
        this.fromApp = fromApp;
        this.toApp = toApp;
        Protocol.Output out = this::write;
        this.protocol = board == null ? new LegacyProtocol(instrument, out) : new BoardProtocol(instrument, board, out);
        // kept alive for as long as the link: a piped stream fails once its writing thread has ended
        this.thread = new Thread(this::run, "instrument-" + instrument.getId());
        thread.setDaemon(true);
        thread.start();
    }

    private synchronized void write(byte[] frame) throws IOException {
        toApp.write(frame);
        toApp.flush();
    }

    private void run() {
        byte[] buf = new byte[256];
        while (!closed) {
            int n;
            try {
                n = fromApp.read(buf);
            } catch (InterruptedIOException e) {
                break;
            } catch (IOException e) {
                // a piped stream whose last writing thread ended says so until the app writes again
                Protocol.pause(50);
                continue;
            }
            if (n < 0 || closed) {
                break;
            }
            try {
                // an instrument out of reach hears nothing
                for (int i = 0; i < n && !protocol.instrument.isOutOfReach(); i++) protocol.accept(buf[i]);
            } catch (IOException e) {
                // the app no longer reads; drop the reply
            }
        }
    }

    void closing() {
        closed = true;
    }

    @Override
    public void close() throws IOException {
        closed = true;
        thread.interrupt();
        fromApp.close();
        toApp.close();
    }
}
