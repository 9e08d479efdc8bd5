// Stand-in for the field instrument: the transport-neutral core of one of its wire protocols. It is
// fed the bytes the app writes, one at a time, and writes its replies to an Output; the links in
// this package (Bluetooth or serial byte streams, Wi-Fi socket) only move the bytes.
package standin.instrument;

import java.io.IOException;

public abstract class Protocol {
    /** Where replies go; one call per frame. */
    public interface Output {
        void write(byte[] frame) throws IOException;
    }

    protected final Instrument instrument;
    protected final Output out;

    protected Protocol(Instrument instrument, Output out) {
        this.instrument = instrument;
        this.out = out;
    }

    /** Takes the next byte from the app, answering once it completes a request. */
    public abstract void accept(byte b) throws IOException;

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
