// Stand-in for the field instrument on Wi-Fi: it connects as a TCP client to the app's server
// socket (port 8080 in TcpServer), announces itself, beats every 5 s and answers the board
// protocol; after the app's goodbye or a lost connection it keeps trying to come back.
package standin.instrument;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class WifiLink implements Closeable {
    /** The app's server port (TcpServer.startServer). */
    public static final int PORT = 8080;
    static final long HEARTBEAT_MILLIS = 5000;
    /** Gap after each frame: the app takes each read() as one frame. */
    static final long FRAME_GAP_MILLIS = 50;
    static final long BYE_MILLIS = 5000;

    private final Instrument instrument;
    private final String localAddress;
    private final String host;
    private final int port;
    private final Thread thread;
    private volatile boolean closed;
    private volatile Socket socket;

    /**
     * @param localAddress the loopback address this instrument connects from, e.g. 127.0.0.2; the
     *                     app tells its clients apart by their address, so each instrument needs
     *                     its own
     * @param host         where the app listens, e.g. 127.0.0.1
     */
    public WifiLink(Instrument instrument, String localAddress, String host, int port) {
        this.instrument = instrument;
        this.localAddress = localAddress;
        this.host = host;
        this.port = port;
        thread = new Thread(this::run, "instrument-wifi-" + instrument.getId());
        thread.setDaemon(true);
        thread.start();
    }

    private void run() {
        while (!closed) {
            try (Socket s = new Socket()) {
                s.setTcpNoDelay(true);
                s.bind(new InetSocketAddress(localAddress, 0));
                s.connect(new InetSocketAddress(host, port), 2000);
                socket = s;
                if (serve(s)) {
                    // the app closes its server a while after its goodbye
                    Protocol.pause(BYE_MILLIS);
                }
            } catch (IOException e) {
                // not listening yet, or gone: try again
            }
            Protocol.pause(1000);
        }
    }

    /** Serves one connection; true if it ended with the app's goodbye. */
    private boolean serve(Socket s) throws IOException {
        OutputStream os = s.getOutputStream();
        BoardProtocol protocol = new BoardProtocol(instrument, BoardProtocol.Link.WIFI, frame -> {
            synchronized (os) {
                os.write(frame);
                os.flush();
                Protocol.pause(FRAME_GAP_MILLIS);
            }
        });
        Thread beat = new Thread(() -> {
            try {
                protocol.hello();
                while (!s.isClosed() && !protocol.isBye()) {
                    protocol.heartbeat();
                    Protocol.pause(HEARTBEAT_MILLIS);
                }
            } catch (IOException e) {
                // the connection ended
            }
        }, "instrument-heartbeat-" + instrument.getId());
        beat.setDaemon(true);
        beat.start();
        InputStream in = s.getInputStream();
        byte[] buf = new byte[1024];
        int n;
        while (!closed && !protocol.isBye() && (n = in.read(buf)) >= 0) {
            for (int i = 0; i < n && !protocol.isBye(); i++) protocol.accept(buf[i]);
        }
        return protocol.isBye();
    }

    @Override
    public void close() throws IOException {
        closed = true;
        Socket s = socket;
        if (s != null) s.close();
    }
}
