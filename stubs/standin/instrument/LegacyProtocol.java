// Stand-in for the field instrument: its legacy protocol (requests AA…, replies 55…), spoken over
// Bluetooth by the models without ADMT1 in their name, for measuring and for exporting stored
// files; the AMC_6 / AMC_7 / ACZ_8 models list and send their files as text.
package standin.instrument;

import com.lantevik.app.measurecontrol.bluetooth.req.BaseReq;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.DateTimeException;
import java.time.LocalDateTime;

public class LegacyProtocol extends Protocol {
    // reply codes, as bluetooth/res/BaseRes reads them
    static final int HANDSHAKE = 0x11;
    static final int PROGRESS = 0x16;
    static final int ELECTRICITY = 0x21;
    static final int TIME = 0x31;
    static final int TIME_WRITTEN = 0x33;
    static final int EXPIRY = 0x35;
    static final int EXPIRY_WRITTEN = 0x37;
    static final int MODEL = 0x41;
    static final int MODEL_WRITTEN = 0x43;
    static final int FREQUENCIES = 0x51;
    static final int SAMPLE_METHODS = 0x53;
    static final int SAMPLE_METHOD_WRITTEN = 0x55;
    static final int DATA_COMPLETE = 0x61;
    static final int DATA = 0x63;
    static final int DATA_AGAIN = 0x65;
    static final int FILE_NUMS = 0x71;
    static final int CLY_HANDSHAKE = 0x73;

    private final Frames.Reader reader = new Frames.Reader(false);

    public LegacyProtocol(Instrument instrument, Output out) {
        super(instrument, out);
    }

    @Override
    public void accept(byte b) throws IOException {
        Frames.Request r = reader.feed(b);
        if (r != null) {
            answer(r);
        }
    }

    private void reply(int cmd, byte[] payload) throws IOException {
        out.write(Frames.legacy(modelByte(), (byte) instrument.getMethod(), cmd, payload));
    }

    /** The header's model byte: the model code, high bit set while the probe is the method. */
    private byte modelByte() {
        return (byte) (instrument.getSelectModel() | (instrument.getMethod() == Instrument.PROBE ? 0x80 : 0));
    }

    private void answer(Frames.Request r) throws IOException {
        byte[] p = r.params;
        switch (r.cmd) {
            case BaseReq.HANDSHAKE:
                reply(HANDSHAKE, new byte[0]);
                break;
            case BaseReq.READ_ELECTRICITY:
                reply(ELECTRICITY, new byte[]{(byte) instrument.getBattery()});
                break;
            case BaseReq.READ_TIME:
                reply(TIME, date(instrument.now()));
                break;
            case BaseReq.WRITE_TIME: {
                LocalDateTime t = date(p);
                if (t != null) instrument.setClock(t);
                reply(TIME_WRITTEN, new byte[]{(byte) (t != null ? 1 : 0)});
                break;
            }
            case BaseReq.READ_EXPIRY:
                reply(EXPIRY, date(instrument.getExpiry()));
                break;
            case BaseReq.WRITE_EXPIRY: {
                LocalDateTime t = date(p);
                if (t != null) instrument.setExpiry(t);
                reply(EXPIRY_WRITTEN, new byte[]{(byte) (t != null ? 1 : 0)});
                break;
            }
            case BaseReq.READ_MODEL:
                reply(MODEL, new byte[]{(byte) instrument.getSelectModel()});
                break;
            case BaseReq.WRITE_MODEL:
                if (p.length > 0) instrument.selectModel(p[0]);
                reply(MODEL_WRITTEN, new byte[]{(byte) instrument.getSelectModel()});
                break;
            case BaseReq.READ_METHODS: {
                float[] f = instrument.frequencies();
                ByteBuffer b = ByteBuffer.allocate(f.length * 4).order(ByteOrder.LITTLE_ENDIAN);
                for (float v : f) b.putInt(Math.round(v));
                reply(FREQUENCIES, b.array());
                break;
            }
            case BaseReq.READ_SAMPLE_METHOD:
                reply(SAMPLE_METHODS, instrument.offeredMethodList());
                break;
            case BaseReq.WRITE_SAMPLE_METHOD:
                reply(SAMPLE_METHOD_WRITTEN, new byte[]{(byte) (p.length > 0 && instrument.selectMethod(p[0]) ? 1 : 0)});
                break;
            case BaseReq.READ_DATA:
            case BaseReq.READ_DATA_FORCE:
                measure(r.cmd == BaseReq.READ_DATA_FORCE);
                break;
            case BaseReq.READ_DATA_RETRY:
            case BaseReq.READ_DATA_OFFLINE:
                reply(DATA_AGAIN, Frames.floats(joined(instrument.last())));
                break;
            case BaseReq.READ_FILE_NUMS: {
                int n = instrument.fileCount();
                ByteBuffer b = ByteBuffer.allocate(n * 10).order(ByteOrder.LITTLE_ENDIAN);
                for (int i = 1; i <= n; i++) {
                    b.putInt(i).putInt(instrument.fileBytes(i).length).putShort((short) instrument.recordLength());
                }
                reply(FILE_NUMS, b.array());
                break;
            }
            case BaseReq.READ_FILE_DATA:
                // the file itself, unframed: exactly the size the file list gave
                if (p.length == 2) out.write(instrument.fileBytes((p[0] & 0xFF) << 8 | p[1] & 0xFF));
                break;
            case BaseReq.CLY_HANDSHAKE:
                reply(CLY_HANDSHAKE, new byte[0]);
                break;
            case BaseReq.CLY_READ_FILE_NUMS: {
                // one text line: the names, each followed by a tab
                StringBuilder s = new StringBuilder();
                for (int i = 1; i <= instrument.fileCount(); i++) s.append(instrument.fileName(i)).append('\t');
                out.write(s.append("\r\n").toString().getBytes(StandardCharsets.US_ASCII));
                break;
            }
            case BaseReq.CLY_READ_FILE_DATA:
                // the text body; the app takes two seconds of silence as its end
                out.write(instrument.fileText(new String(p, StandardCharsets.US_ASCII)).getBytes(StandardCharsets.US_ASCII));
                break;
            default:
                break;
        }
    }

    /**
     * Progress in five steps while the AD conversions run, then the completion status: 0, and the
     * readings; or 1 when the signal overran the input range (MN too large), which a forced read
     * clips instead.
     */
    private void measure(boolean force) throws IOException {
        for (int pct = 20; pct <= 100; pct += 20) {
            pause(instrument.stepMillis());
            reply(PROGRESS, new byte[]{(byte) pct});
        }
        float[][] m = instrument.measure(force);
        reply(DATA_COMPLETE, new byte[]{(byte) (m == null ? 1 : 0)});
        if (m != null) {
            reply(DATA, Frames.floats(joined(m)));
        }
    }

    private static float[] joined(float[][] channels) {
        int n = 0;
        for (float[] c : channels) n += c.length;
        float[] all = new float[n];
        int at = 0;
        for (float[] c : channels) {
            System.arraycopy(c, 0, all, at, c.length);
            at += c.length;
        }
        return all;
    }

    /** Reply dates: year as a little-endian short (as the app reads it), month, day, hour, minute, second. */
    private static byte[] date(LocalDateTime t) {
        return new byte[]{(byte) t.getYear(), (byte) (t.getYear() >> 8), (byte) t.getMonthValue(),
                (byte) t.getDayOfMonth(), (byte) t.getHour(), (byte) t.getMinute(), (byte) t.getSecond()};
    }

    /** Request dates: year as a big-endian short (as the app writes it), then the five bytes; null if invalid. */
    private static LocalDateTime date(byte[] p) {
        if (p.length != 7) {
            return null;
        }
        try {
            return LocalDateTime.of((p[0] & 0xFF) << 8 | p[1] & 0xFF, p[2], p[3], p[4], p[5], p[6]);
        } catch (DateTimeException e) {
            return null;
        }
    }
}
