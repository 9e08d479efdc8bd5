/*
 * Decodes incoming frames. parse reads the fixed-position fields of a raw frame, cuts out the
 * payload and chooses a subclass by the command byte. Each subclass constructor hands the payload
 * to this constructor, which calls the subclass's parseData to fill data and then keeps the raw
 * frame. Decoded responses are read only through the getters.
 */
package com.lantevik.app.measurecontrol.response2;

import android.util.Log;

import com.lantevik.app.measurecontrol.calc.ByteUtils;
import com.lantevik.app.measurecontrol.util.LogUtils;

import java.io.Serializable;
import java.nio.ByteBuffer;

public abstract class Response<D> implements Serializable {
    // 报头 0xa5
    // uid 7bytes
    // 包标志 2bytes
    // 包长度 2bytes
    // 命令值 1byte 上行命令
    // 数据内容 包长度-2 个数据
    // 校验值 checksum 1byte
    private final byte header1;

    private final byte header2;

    private final byte header3;

    private final byte header4;

    private final byte header5;

    private final byte header6;

    private final byte header7;

    /**
     * The whole frame passed to parse.
     */
    private final byte[] rawData;

    /**
     * The value decoded by parseData; its type depends on the subclass.
     */
    private D data;

    protected Response(byte header1, byte header2, byte header3, byte header4, byte header5, byte header6, byte header7, byte command, byte[] rawData, byte[] data) {
        this.header1 = header1;
        this.header2 = header2;
        this.header3 = header3;
        this.header4 = header4;
        this.header5 = header5;
        this.header6 = header6;
        this.header7 = header7;
        // parseData runs inside the superclass constructor, before rawData is assigned and before
        // any subclass field initialisers run. An override must therefore use only its argument.
        this.data = parseData(data);
        this.rawData = rawData;
    }

    /**
     * Expects at least 14 bytes for a payload of length 0. Reading past the end of rawData throws
     * BufferUnderflowException.
     */
    public static Response parse(byte[] rawData) {
        ByteBuffer buffer = ByteBuffer.wrap(rawData);
        byte a5 = buffer.get();
        byte header1 = buffer.get();
        byte header2 = buffer.get();
        byte header3 = buffer.get();
        byte header4 = buffer.get();
        byte header5 = buffer.get();
        byte header6 = buffer.get();
        byte header7 = buffer.get();
        byte flag = buffer.get();
        byte flag2 = buffer.get();
        byte lengthLow = buffer.get();
        // 包长度
        short length = ByteUtils.toShort(new byte[]{buffer.get(), lengthLow});
        byte[] data = null;
        // 数据长度 length - 2
        if (length >= 2) {
            data = new byte[length - 2];
        } else {
            data = new byte[0];
        }
        byte command = buffer.get();
        // Fills the payload from the bytes after the command byte; the payload length was fixed
        // above.
        buffer.get(data);
        Log.w("data byte", ByteUtils.bytesToString(data));
        // Logs the same payload twice: once through android Log at warn level and once through
        // LogUtils.
        LogUtils.i(Response.class, "data byte %s", ByteUtils.bytesToString(data));
        // todo check data
        byte checkSum = buffer.get();
        // Each command value maps to one subclass. An unlisted command throws
        // IllegalArgumentException, which shows the command as a signed decimal.
        switch (command) {
            case 0x11:
                return new EmptyResponse(header1, header2, header3, header4, header5, header6, header7, command, rawData, data);
            case 0x13:
                return new TrimmedStringResponse(header1, header2, header3, header4, header5, header6, header7, command, rawData, data);
            case 0x31:
                return new IntListResponse(header1, header2, header3, header4, header5, header6, header7, command, rawData, data);
            case 0x33:
                return new ByteResponse(header1, header2, header3, header4, header5, header6, header7, command, rawData, data);
            case 0x41:
                return new ChannelGroupResponse(header1, header2, header3, header4, header5, header6, header7, command, rawData, data);
            case 0x51:
                return new FloatListResponseAlt(header1, header2, header3, header4, header5, header6, header7, command, rawData, data);
            case 0x63:
                return new FloatListResponse(header1, header2, header3, header4, header5, header6, header7, command, rawData, data);
            case 0x61:
                return new RawResponse(header1, header2, header3, header4, header5, header6, header7, command, rawData, data);
            case 0x16:
                return new IntResponse(header1, header2, header3, header4, header5, header6, header7, command, rawData, data);
            case 0x17:
                return new StringResponse(header1, header2, header3, header4, header5, header6, header7, command, rawData, data);
            case 0x21:
                return new ShortResponse(header1, header2, header3, header4, header5, header6, header7, command, rawData, data);
            case 0x22:
                return new ShortResponseAlt(header1, header2, header3, header4, header5, header6, header7, command, rawData, data);
            default:
                throw new IllegalArgumentException("cmd error:" + command);
        }
    }

    /**
     * Returns the same array that parse received; it is not copied.
     */
    public byte[] getRawData() {
        return rawData;
    }

    public byte getHeader4() {
        return header4;
    }

    public D getData() {
        return data;
    }

    public byte getHeader7() {
        return header7;
    }

    public byte getHeader2() {
        return header2;
    }

    public byte getHeader6() {
        return header6;
    }

    public byte getHeader5() {
        return header5;
    }

    public byte getHeader3() {
        return header3;
    }

    public byte getHeader1() {
        return header1;
    }

    /**
     * Called during construction with the payload; it may return null, as EmptyResponse and
     * IntListResponse do.
     */
    protected abstract D parseData(byte[] data);
}
