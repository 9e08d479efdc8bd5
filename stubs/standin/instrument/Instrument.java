// Stand-in for the field instrument (the survey meter the app drives over Bluetooth, RS-485 serial
// and Wi-Fi), which can't be had here: its settings, clock, battery, stored survey lines and the
// readings it takes from an EarthModel. The protocol cores in this package answer from it.
package standin.instrument;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

public class Instrument {
    /** Sample methods, one bit each: electrode pair, magnetic (ceramic) probe. */
    public static final int ELECTRODE = 1;
    public static final int PROBE = 2;
    /** Depth coefficient the app labels columns with: depth = 352.45 sqrt(rho / f). */
    static final double DEPTH_FACTOR = 352.45;
    /** Electrodes grounded worse than this read as disconnected. */
    static final double CONTACT_LIMIT = 50_000;
    /** Input range of the amplifier in mV; a larger signal saturates it ("MN too large"). */
    static final float FULL_SCALE = 50;

    private final String model;
    private final String id;
    private EarthModel earth = EarthModel.standard();
    // selectable measuring models: code and the depth in m it reaches
    private final int[] modelCodes = {1, 2, 3};
    private final int[] modelDepths = {100, 300, 600};
    private int selectModel = 1;
    private int channels = 1;
    private int selectChannels = 1;
    private int offeredMethods = ELECTRODE | PROBE;
    private int method = ELECTRODE;
    private int adTime = 3;
    private final int adMin = 1;
    private final int adMax = 10;
    private int battery = 90;
    private volatile boolean outOfReach;
    private float[] frequencies;
    private final int frequencyCount = 10;
    private final double depthCoefficient = 100;
    private double mn = 10;
    private double spacing = 5;
    private int station;
    private int measurements;
    private long stepMillis = 20;
    private volatile long clockOffset;
    private LocalDateTime expiry = LocalDateTime.now(ZoneOffset.UTC).plusYears(1).truncatedTo(ChronoUnit.SECONDS);
    private final int storedLines = 3;
    private final int lineStations = 20;
    private final List<float[]> session = new ArrayList<>();
    private final List<Integer> sessionStations = new ArrayList<>();
    private float[][] last = new float[0][];

    /**
     * @param model model name as the app's device catalogue has it; the Bluetooth name is AIDU_ + model
     * @param id    fixed device ID, 4 ASCII characters
     */
    public Instrument(String model, String id) {
        if (id.getBytes(StandardCharsets.US_ASCII).length != 4) {
            throw new IllegalArgumentException("the device ID is 4 ASCII characters");
        }
        this.model = model;
        this.id = id;
    }

    public String getModel() {
        return model;
    }

    public String getId() {
        return id;
    }

    /** The name it advertises over Bluetooth. */
    public String getBluetoothName() {
        return "AIDU_" + model;
    }

    /** A locally administered MAC address made from the ID, so each instrument has its own. */
    public String getAddress() {
        byte[] b = id.getBytes(StandardCharsets.US_ASCII);
        return String.format("02:A1:%02X:%02X:%02X:%02X", b[0], b[1], b[2], b[3]);
    }

    /** True where the app talks the A5/5A protocol to it over Bluetooth (display name with ADMT1). */
    public boolean isBoardProtocol() {
        return model.contains("ADMT1");
    }

    public Instrument setEarth(EarthModel earth) {
        this.earth = earth;
        return this;
    }

    /** Fixed frequencies in Hz, e.g. the ones the app's device catalogue lists for this model. */
    public Instrument setFrequencies(float... frequencies) {
        this.frequencies = frequencies.clone();
        return this;
    }

    public Instrument setChannels(int channels) {
        this.channels = channels;
        this.selectChannels = channels;
        return this;
    }

    public Instrument setBattery(int battery) {
        this.battery = battery;
        return this;
    }

    /** Out of reach, it hears no request (its links stay open), as a meter carried off. */
    public Instrument setOutOfReach(boolean outOfReach) {
        this.outOfReach = outOfReach;
        return this;
    }

    boolean isOutOfReach() {
        return outOfReach;
    }

    /** Electrode spacing MN in m. */
    public Instrument setMn(double mn) {
        this.mn = mn;
        return this;
    }

    /** First point on the line (each point is spacing m on) and the spacing. */
    public Instrument setStation(int station, double spacing) {
        this.station = station;
        this.spacing = spacing;
        return this;
    }

    /** Time per progress step of a measurement, per unit of AD conversion time. */
    public Instrument setStepMillis(long stepMillis) {
        this.stepMillis = stepMillis;
        return this;
    }

    public synchronized Instrument setMethods(int offered, int selected) {
        this.offeredMethods = offered;
        this.method = selected;
        return this;
    }

    // ---- settings the protocols read and write

    synchronized int getSelectModel() {
        return selectModel;
    }

    /** The default model code, sent as the header's model byte. */
    int getDefaultModel() {
        return modelCodes[0];
    }

    synchronized boolean selectModel(int code) {
        for (int c : modelCodes) {
            if (c == code) {
                selectModel = code;
                return true;
            }
        }
        return false;
    }

    /** k groups of [code, depth high byte, depth low byte]. */
    byte[] supportedModels() {
        ByteBuffer b = ByteBuffer.allocate(modelCodes.length * 3);
        for (int i = 0; i < modelCodes.length; i++) {
            b.put((byte) modelCodes[i]).putShort((short) modelDepths[i]);
        }
        return b.array();
    }

    int getChannels() {
        return channels;
    }

    synchronized int getSelectChannels() {
        return selectChannels;
    }

    synchronized void selectChannels(int n) {
        if (n >= 1 && n <= channels) {
            selectChannels = n;
        }
    }

    synchronized int getMethod() {
        return method;
    }

    /** The method offer in the high nibble and the selected method in the low one. */
    synchronized byte methodByte() {
        return (byte) (offeredMethods << 4 | method);
    }

    /** The offered methods one byte each, the legacy reply to "read sample methods". */
    synchronized byte[] offeredMethodList() {
        ByteBuffer b = ByteBuffer.allocate(2);
        if ((offeredMethods & ELECTRODE) != 0) b.put((byte) ELECTRODE);
        if ((offeredMethods & PROBE) != 0) b.put((byte) PROBE);
        byte[] out = new byte[b.position()];
        System.arraycopy(b.array(), 0, out, 0, out.length);
        return out;
    }

    synchronized boolean selectMethod(int m) {
        if ((m == ELECTRODE || m == PROBE) && (offeredMethods & m) != 0) {
            method = m;
            return true;
        }
        return false;
    }

    synchronized byte[] adTimes() {
        return new byte[]{(byte) adTime, (byte) adMin, (byte) adMax};
    }

    synchronized boolean setAdTime(int t) {
        if (t < adMin || t > adMax) {
            return false;
        }
        adTime = t;
        return true;
    }

    /** Battery percent: each measurement costs one. */
    synchronized int getBattery() {
        return Math.max(0, battery - measurements);
    }

    LocalDateTime now() {
        return LocalDateTime.now(ZoneOffset.UTC).plusSeconds(clockOffset).truncatedTo(ChronoUnit.SECONDS);
    }

    void setClock(LocalDateTime t) {
        clockOffset = ChronoUnit.SECONDS.between(LocalDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS), t);
    }

    synchronized LocalDateTime getExpiry() {
        return expiry;
    }

    synchronized void setExpiry(LocalDateTime t) {
        expiry = t;
    }

    long stepMillis() {
        return stepMillis * adTime;
    }

    // ---- measuring

    /**
     * The frequencies in Hz: the fixed ones if set, else ones whose depths, by the app's rule,
     * split the selected model's depth evenly, shallow (high) first.
     */
    synchronized float[] frequencies() {
        if (frequencies != null) {
            return frequencies.clone();
        }
        int depth = 0;
        for (int i = 0; i < modelCodes.length; i++) {
            if (modelCodes[i] == selectModel) depth = modelDepths[i];
        }
        float[] f = new float[frequencyCount];
        for (int k = 1; k <= frequencyCount; k++) {
            double d = depth * (double) k / frequencyCount;
            f[k - 1] = (float) (depthCoefficient * Math.pow(DEPTH_FACTOR / d, 2));
        }
        return f;
    }

    private double x(int stationNumber) {
        return stationNumber * spacing;
    }

    /**
     * Channel state before a measurement with the given method (0: the selected one): 0 ready, 1
     * electrode not grounded or not fitted, 2 probe not fitted.
     */
    synchronized int channelState(int channel, int withMethod) {
        int m = withMethod == 0 ? method : withMethod;
        if (m == PROBE) {
            return (offeredMethods & PROBE) != 0 ? 0 : 2;
        }
        if ((offeredMethods & ELECTRODE) == 0) {
            return 1;
        }
        return earth.contactResistance(x(station + channel - 1)) > CONTACT_LIMIT ? 1 : 0;
    }

    synchronized float[] readingAt(int stationNumber) {
        float[] f = frequencies();
        float[] v = new float[f.length];
        for (int i = 0; i < f.length; i++) {
            v[i] = (float) earth.voltage(x(stationNumber), f[i], mn);
        }
        return v;
    }

    /**
     * Measures every selected channel, channel c at the point station + c - 1. Without force, a
     * signal over the input range fails the whole measurement and null is returned. With force,
     * saturated values read as the full scale. A taken measurement moves on along the line.
     */
    synchronized float[][] measure(boolean force) {
        float[][] out = new float[selectChannels][];
        for (int c = 0; c < selectChannels; c++) {
            float[] v = readingAt(station + c);
            for (int i = 0; i < v.length; i++) {
                if (v[i] > FULL_SCALE) {
                    if (!force) return null;
                    v[i] = FULL_SCALE;
                }
            }
            out[c] = v;
        }
        for (int c = 0; c < out.length; c++) {
            session.add(out[c]);
            sessionStations.add(station + c);
        }
        station += selectChannels;
        measurements++;
        last = out;
        return out;
    }

    /** The channels of the last measurement. */
    synchronized float[][] last() {
        return last;
    }

    // ---- stored files: survey lines 1..3 taken earlier, then this session's points as one more

    synchronized int fileCount() {
        return storedLines + (session.isEmpty() ? 0 : 1);
    }

    String fileName(int num) {
        return String.format("L%03d.TXT", num);
    }

    /** Points of file num as {station, values...} rows, null when there is no such file. */
    private synchronized List<float[]> fileRows(int num) {
        if (num < 1 || num > fileCount()) {
            return null;
        }
        List<float[]> rows = new ArrayList<>();
        if (num <= storedLines) {
            int first = (num - 1) * lineStations;
            for (int s = first; s < first + lineStations; s++) {
                rows.add(row(s, readingAt(s)));
            }
        } else {
            for (int i = 0; i < session.size(); i++) {
                rows.add(row(sessionStations.get(i), session.get(i)));
            }
        }
        return rows;
    }

    private static float[] row(int s, float[] v) {
        float[] r = new float[v.length + 1];
        r[0] = s;
        System.arraycopy(v, 0, r, 1, v.length);
        return r;
    }

    /** Bytes in one record of a binary file: status, offset, one float per frequency. */
    int recordLength() {
        return 4 + 4 * frequencies().length;
    }

    /**
     * Binary file: a head record holding the frequencies, then one record per point with its
     * number as status, the point spacing as offset and the readings; little-endian throughout.
     */
    synchronized byte[] fileBytes(int num) {
        List<float[]> rows = fileRows(num);
        if (rows == null) {
            return new byte[0];
        }
        float[] f = frequencies();
        ByteBuffer b = ByteBuffer.allocate(recordLength() * (rows.size() + 1)).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) 0).putShort((short) 0);
        for (float v : f) b.putFloat(v);
        for (float[] r : rows) {
            b.putShort((short) r[0]).putShort((short) spacing);
            for (int i = 1; i <= f.length; i++) b.putFloat(i < r.length ? r[i] : 0);
        }
        return b.array();
    }

    /** Text file: a head line, then one tab-separated line per point: x in m, then the readings. */
    synchronized String fileText(String name) {
        for (int n = 1; n <= fileCount(); n++) {
            if (fileName(n).equals(name)) {
                StringBuilder s = new StringBuilder("x(m)");
                for (float f : frequencies()) s.append('\t').append(f).append("Hz");
                s.append("\r\n");
                for (float[] r : fileRows(n)) {
                    s.append(x((int) r[0]));
                    for (int i = 1; i < r.length; i++) s.append('\t').append(r[i]);
                    s.append("\r\n");
                }
                return s.toString();
            }
        }
        return "";
    }
}
