/*
 * Splits a raw device frame into header fields and a payload, and uses a command byte to choose
 * which subclass decodes that payload into a typed value. parse walks the frame with a ByteBuffer
 * and sizes the payload from a length field. parseCommand reads no layout and picks the subclass
 * from a command the caller supplies. Subclasses only implement decode, which the shared
 * constructor calls once, so the value is fixed when the object is built.
 */
package com.lantevik.app.measurecontrol.response;

import android.util.Log;

import com.lantevik.app.measurecontrol.calc.ByteUtils;
import com.lantevik.app.measurecontrol.util.LogUtils;

import java.io.Serializable;
import java.nio.ByteBuffer;

public abstract class DataFrame<D> implements Serializable {
    private final byte cmd;

    private D value;

    private final byte[] raw;

    /**
     * Only the first argument and raw are kept; fun and addr are not stored. decode runs inside
     * this constructor, so a subclass's decode sees none of its own fields set yet.
     */
    protected DataFrame(byte cmd, byte fun, byte addr, byte[] raw, byte[] data) {
        this.cmd = cmd;
        this.value = decode(data);
        this.raw = raw;
    }

    /**
     * Expects header, info, fun, sub-instance, addr, a length byte, cmd, length minus 2 payload
     * bytes, then a check byte: 8 bytes with no payload. A shorter array makes ByteBuffer throw
     * BufferUnderflowException.
     */
    public static DataFrame parse(byte[] raw) {
        ByteBuffer buffer = ByteBuffer.wrap(raw);
        buffer.get(); // 帧头
        byte info = buffer.get();
        byte fun = buffer.get();
        buffer.get(); // 子实例
        byte addr = buffer.get();
        // The length comes from ByteUtils.readShort over the next byte followed by the addr byte
        // already read, so addr also feeds the length.
        short length = ByteUtils.readShort(new byte[]{buffer.get(), addr});
        // Example: length 5 gives a 3-byte payload; any length below 2, negative included, gives
        // an empty one.
        byte[] data = (length >= 2) ? new byte[length - 2] : new byte[0]; // 减去cmd和校验位
        byte cmd = buffer.get();
        buffer.get(data);
        Log.w("data byte", ByteUtils.toHexString(data));
        LogUtils.d(DataFrame.class, "data byte %s", ByteUtils.toHexString(data));
        buffer.get(); // check

        // Subclasses get info as their first argument and cmd as their third, so getCmd on a
        // parsed frame returns the info byte. 33 and 34 share ShortCountFrame, and 113, 115 and
        // 117 share RecordListFrame; any other code throws.
        switch (cmd) {
            case 17:
                return new EmptyFrame(info, fun, cmd, raw, data);
            case 22:
                return new IntFrame(info, fun, cmd, raw, data);
            case 33:
                return new ShortCountFrame(info, fun, cmd, raw, data);
            case 34:
                return new ShortCountFrame(info, fun, cmd, raw, data);
            case 49:
                return new TimestampRecordFrame(info, fun, cmd, raw, data);
            case 51:
                return new BooleanFrame(info, fun, cmd, raw, data);
            case 53:
                return new TimestampFrame(info, fun, cmd, raw, data);
            case 55:
                return new BooleanValueFrame(info, fun, cmd, raw, data);
            case 65:
                return new ShortValueFrame(info, fun, cmd, raw, data);
            case 67:
                return new ShortCodeFrame(info, fun, cmd, raw, data);
            case 81:
                return new IntListFrame(info, fun, cmd, raw, data);
            case 83:
                return new ByteListFrame(info, fun, cmd, raw, data);
            case 85:
                return new ByteFrame(info, fun, cmd, raw, data);
            case 97:
                return new ShortFrame(info, fun, cmd, raw, data);
            case 99:
                return new FloatListFrame(info, fun, cmd, raw, data);
            case 101:
                return new ExtendedFloatListFrame(info, fun, cmd, raw, data);
            case 113:
                return new RecordListFrame(info, fun, cmd, raw, data);
            case 115:
            case 117:
                return new RecordListFrame(info, fun, cmd, raw, data);
            default:
                throw new IllegalArgumentException("cmd error:" + (int) cmd);
        }
    }

    /**
     * Reads only header, info and fun, so raw needs at least 3 bytes. For 115 and 117 the whole
     * raw array, header included, is decoded as text; 119 wraps raw in a ReadFileDataResponse.
     */
    public static DataFrame parseCommand(byte[] raw, byte cmd) {
        ByteBuffer buffer = ByteBuffer.wrap(raw);
        buffer.get(); // 帧头
        byte info = buffer.get();
        byte fun = buffer.get();

        switch (cmd) {
            case 115:
                return new TextLinesFrame(info, fun, cmd, raw, raw);
            case 117:
                return new TextLinesFrame(info, fun, cmd, raw, raw);
            case 119:
                return new ReadFileDataResponse(raw);
            default:
                throw new IllegalArgumentException("cmd error:" + (int) cmd);
        }
    }

    public byte[] getRaw() {
        return raw;
    }

    public D getValue() {
        return this.value;
    }

    public byte getCmd() {
        return this.cmd;
    }

    protected abstract D decode(byte[] data);
}
