// Stand-in for the field instrument: its board protocol (requests A5…5A), answered with 5A frames
// over Bluetooth (ADMT1 models) and the RS-485 serial line, and with the 16-byte-header frames
// carrying the fixed ID over Wi-Fi, where the instrument also announces itself and beats.
package standin.instrument;

import com.lantevik.app.measurecontrol.newprotocol.req.BaseReq1;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public class BoardProtocol extends Protocol {
    public enum Link {BLUETOOTH, SERIAL, WIFI}

    // reply codes, as newprotocol/res/BaseRes1 and res2/BaseRes2 read them
    static final int HANDSHAKE = 0x11;
    static final int MODEL = 0x13;
    static final int PROGRESS = 0x16;
    static final int ID = 0x17;
    static final int ELECTRICITY = 0x21;
    static final int AD_TIMES = 0x31;
    static final int AD_TIME_WRITTEN = 0x33;
    static final int SUPPORTED_MODELS = 0x41;
    static final int FREQUENCIES = 0x51;
    static final int CHANNEL_STATE = 0x61;
    static final int DATA = 0x63;
    static final int CHANNEL = 0x69;
    /** Wi-Fi heartbeat carrying the battery. */
    static final int HEARTBEAT = 0x07;
    /** The frame type byte: a slave node. */
    static final byte TYPE = 1;

    private final Link link;
    private final Frames.Reader reader = new Frames.Reader(true);
    private final Set<Integer> acks = new HashSet<>();
    private volatile boolean measuring;
    private volatile boolean bye;

    public BoardProtocol(Instrument instrument, Link link, Output out) {
        super(instrument, out);
        this.link = link;
    }

    @Override
    public void accept(byte b) throws IOException {
        Frames.Request r = reader.feed(b);
        if (r != null) {
            answer(r);
        }
    }

    /** True once the app has said goodbye (Wi-Fi). */
    public boolean isBye() {
        return bye;
    }

    private byte[] header(int id) {
        return new byte[]{TYPE, (byte) instrument.getDefaultModel(), (byte) instrument.getSelectModel(),
                (byte) instrument.getChannels(), (byte) instrument.getSelectChannels(), instrument.methodByte(), (byte) id};
    }

    private void send(int cmd, int id, byte[] payload) throws IOException {
        byte[] header = header(id);
        out.write(link == Link.WIFI
                ? Frames.wifi(header, instrument.getId().getBytes(StandardCharsets.US_ASCII), cmd, payload)
                : Frames.board(header, cmd, payload));
    }

    /** Takes the selections a request header carries: model, channel count, method (low nibble). */
    private void adopt(byte[] h) {
        instrument.selectModel(h[2]);
        instrument.selectChannels(h[4]);
        if ((h[5] & 0x0F) != 0) instrument.selectMethod(h[5] & 0x0F);
    }

    private void answer(Frames.Request r) throws IOException {
        adopt(r.header);
        switch (r.cmd) {
            case BaseReq1.HANDSHAKE:
                send(HANDSHAKE, 1, new byte[0]);
                break;
            case BaseReq1.READ_ID:
                send(ID, 1, instrument.getId().getBytes(StandardCharsets.US_ASCII));
                break;
            case BaseReq1.READ_MODEL:
                send(MODEL, 1, modelName());
                break;
            case BaseReq1.READ_ELECTRICITY:
                send(ELECTRICITY, 1, new byte[]{(byte) instrument.getBattery()});
                break;
            case BaseReq1.READ_CONVERSION_TIME:
                send(AD_TIMES, 1, instrument.adTimes());
                break;
            case BaseReq1.WRITE_CONVERSION_TIME:
                send(AD_TIME_WRITTEN, 1, new byte[]{(byte) (r.params.length == 1 && instrument.setAdTime(r.params[0] & 0xFF) ? 1 : 0)});
                break;
            case BaseReq1.READ_SUPPORT_MODEL:
                send(SUPPORTED_MODELS, 1, instrument.supportedModels());
                break;
            case BaseReq1.READ_FREQUENCY:
                send(FREQUENCIES, 1, Frames.floats(instrument.frequencies()));
                break;
            case BaseReq1.READ_CHANNEL:
                send(CHANNEL, 1, new byte[0]);
                break;
            case BaseReq1.READ_CHANCEL_STATE:
                for (int c = 1; c <= instrument.getSelectChannels(); c++) {
                    send(CHANNEL_STATE, c, new byte[]{(byte) instrument.channelState(c, r.header[5] & 0x0F)});
                }
                break;
            case BaseReq1.READ_DATA:
                // a repeat while measuring (Wi-Fi repeats it until progress comes) is not a new one
                if (!measuring) {
                    measuring = true;
                    new Thread(this::measure, "instrument-measure").start();
                }
                break;
            case BaseReq1.READ_DATA_AGAIN:
                sendData(instrument.last());
                break;
            case BaseReq1.BYE:
                bye = true;
                break;
            case BaseReq1.READ_ID_REPLY:
            case BaseReq1.READ_MODEL_REPLY:
            case BaseReq1.READ_CONVERSION_TIME_REPLY:
            case BaseReq1.READ_SUPPORT_MODEL_REPLY:
            case BaseReq1.READ_DATA_REPLY:
            case BaseReq1.HEARTBEAT:
                synchronized (acks) {
                    acks.add((int) r.cmd);
                    acks.notifyAll();
                }
                break;
            default:
                break;
        }
    }

    /** The model name in ASCII and a closing NUL, which the app drops. */
    private byte[] modelName() {
        byte[] name = instrument.getModel().getBytes(StandardCharsets.US_ASCII);
        byte[] b = new byte[name.length + 1];
        System.arraycopy(name, 0, b, 0, name.length);
        return b;
    }

    /** Progress in five steps while the AD conversions run, then one data frame per channel. */
    private void measure() {
        try {
            for (int pct = 0; pct <= 100; pct += 25) {
                send(PROGRESS, 1, new byte[]{(byte) pct});
                pause(instrument.stepMillis());
            }
            sendData(instrument.measure(true));
        } catch (IOException e) {
            // the link went down mid-measurement
        } finally {
            measuring = false;
        }
    }

    private void sendData(float[][] channels) throws IOException {
        for (int c = 0; c < channels.length; c++) {
            send(DATA, c + 1, Frames.floats(channels[c]));
        }
    }

    // ---- Wi-Fi: the instrument speaks first

    /** Announces ID, model and AD times, each after the app acknowledged the one before. */
    public void hello() throws IOException {
        send(ID, 1, instrument.getId().getBytes(StandardCharsets.US_ASCII));
        awaitAck(BaseReq1.READ_ID_REPLY);
        send(MODEL, 1, modelName());
        awaitAck(BaseReq1.READ_MODEL_REPLY);
        send(AD_TIMES, 1, instrument.adTimes());
        awaitAck(BaseReq1.READ_CONVERSION_TIME_REPLY);
    }

    /** The heartbeat that keeps the instrument online in the app, with its battery. */
    public void heartbeat() throws IOException {
        send(HEARTBEAT, 1, new byte[]{(byte) instrument.getBattery()});
    }

    /** Waits up to 2 s for the app's acknowledgement code. */
    private void awaitAck(int code) {
        long end = System.currentTimeMillis() + 2000;
        synchronized (acks) {
            while (!acks.remove(code) && System.currentTimeMillis() < end && !bye) {
                try {
                    acks.wait(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
