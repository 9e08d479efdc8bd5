// Stand-in for the field instrument: the request and reply framing of its wire protocols, as the
// app's request classes (bluetooth/req/BaseReq, newprotocol/req/BaseReq1) write them and its reply
// parsers (BaseRes, BaseRes1, BaseRes2) read them.
package standin.instrument;

import com.lantevik.app.measurecontrol.util.ByteUtils;

final class Frames {
    private Frames() {
    }

    /** Legacy reply: 55 | model | method | AA | len (2, big-endian) | cmd | payload | chk; len = payload + 2. */
    static byte[] legacy(byte model, byte method, int cmd, byte[] payload) {
        int len = payload.length + 2;
        byte[] f = new byte[len + 6];
        f[0] = 0x55;
        f[1] = model;
        f[2] = method;
        f[3] = (byte) 0xAA;
        return close(f, 4, len, cmd, payload);
    }

    /** Board reply: 5A | type, model, selectmodel, chancel, selectchancel, method, id | 00 A5 | len | cmd | payload | chk. */
    static byte[] board(byte[] header, int cmd, byte[] payload) {
        int len = payload.length + 2;
        byte[] f = new byte[len + 12];
        f[0] = 0x5A;
        System.arraycopy(header, 0, f, 1, 7);
        f[9] = (byte) 0xA5;
        return close(f, 10, len, cmd, payload);
    }

    /** Wi-Fi reply: 5A | the 7 header bytes | fixed ID (4 ASCII) | 00 | len | cmd | payload | chk. */
    static byte[] wifi(byte[] header, byte[] fixedId, int cmd, byte[] payload) {
        int len = payload.length + 2;
        byte[] f = new byte[len + 15];
        f[0] = 0x5A;
        System.arraycopy(header, 0, f, 1, 7);
        System.arraycopy(fixedId, 0, f, 8, 4);
        return close(f, 13, len, cmd, payload);
    }

    /** Writes length, command, payload and the checksum (length + command + payload, low byte). */
    private static byte[] close(byte[] f, int at, int len, int cmd, byte[] payload) {
        f[at] = (byte) (len >> 8);
        f[at + 1] = (byte) len;
        f[at + 2] = (byte) cmd;
        System.arraycopy(payload, 0, f, at + 3, payload.length);
        int sum = (len >> 8) + len + cmd;
        for (byte b : payload) sum += b;
        f[f.length - 1] = (byte) sum;
        return f;
    }

    /** Floats, 4 bytes little-endian each. */
    static byte[] floats(float[] values) {
        byte[] b = new byte[values.length * 4];
        for (int i = 0; i < values.length; i++) {
            System.arraycopy(ByteUtils.float2byte(values[i]), 0, b, i * 4, 4);
        }
        return b;
    }

    /** A request as the app frames it, checksum checked. */
    static final class Request {
        final byte[] header;
        final byte cmd;
        final byte[] params;

        Request(byte[] header, byte cmd, byte[] params) {
            this.header = header;
            this.cmd = cmd;
            this.params = params;
        }
    }

    /**
     * Reassembles requests from the byte stream. Legacy: AA | model | method | 55 | len | cmd |
     * params | chk. Board: A5 | 7 header bytes | 00 | 5A | len | cmd | params | chk. len = params + 2
     * and chk = (len + cmd + params) & 0xFF. Bytes that don't fit are skipped up to the next start.
     */
    static final class Reader {
        private final byte start;
        private final int marker;
        private final byte markerValue;
        private final int lenAt;
        private final int headerLength;
        private final byte[] buf = new byte[300];
        private int n;

        Reader(boolean board) {
            start = board ? (byte) 0xA5 : (byte) 0xAA;
            marker = board ? 9 : 3;
            markerValue = board ? (byte) 0x5A : (byte) 0x55;
            lenAt = board ? 10 : 4;
            headerLength = board ? 7 : 2;
        }

        Request feed(byte b) {
            buf[n++] = b;
            while (n > 0) {
                if (buf[0] != start || (n > marker && buf[marker] != markerValue)) {
                    drop(1);
                    continue;
                }
                if (n <= lenAt) {
                    return null;
                }
                int len = buf[lenAt] & 0xFF;
                int total = lenAt + len + 1;
                if (len < 2) {
                    drop(1);
                    continue;
                }
                if (n < total) {
                    return null;
                }
                int sum = 0;
                for (int i = lenAt; i < total - 1; i++) sum += buf[i];
                if ((byte) sum != buf[total - 1]) {
                    drop(1);
                    continue;
                }
                byte[] header = new byte[headerLength];
                System.arraycopy(buf, 1, header, 0, header.length);
                byte[] params = new byte[len - 2];
                System.arraycopy(buf, lenAt + 2, params, 0, params.length);
                Request r = new Request(header, buf[lenAt + 1], params);
                drop(total);
                return r;
            }
            return null;
        }

        private void drop(int k) {
            System.arraycopy(buf, k, buf, 0, n - k);
            n -= k;
        }
    }
}
