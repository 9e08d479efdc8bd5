/*
 * Turns a raw response frame from the measuring device into a typed response object. The static
 * response method reads a fixed header, cuts out the payload and picks a subclass by the command
 * byte. response2 instead takes the command from its caller and hands the whole frame to the
 * subclass. Each subclass supplies only parserData, which the shared constructor calls to fill the
 * data value, while the header fields and raw frame stay reachable through getters.
 */
package com.lantevik.app.measurecontrol.bluetooth.res;

import android.util.Log;

import com.lantevik.app.measurecontrol.util.ByteUtils;

import java.io.Serializable;
import java.nio.ByteBuffer;

public abstract class BaseRes<D> implements Serializable {
    /**
     * The three CLY codes are public because callers pass them to response2, which takes its
     * command as an argument rather than reading it from the frame.
     */
    public static final byte CLY_HANDSHAKE = 0x73;
    public static final byte CLY_READ_FILE_NUMS = 0x75;
    public static final byte CLY_READ_FILE_DATA = 0x77;
    private static final byte HANDSHAKE = 0x11;
    private static final byte READ_TIME = 0x31;
    private static final byte WRITE_TIME = 0x33;
    private static final byte READ_EXPIRY = 0x35;
    private static final byte WRITE_EXPIRY = 0x37;
    private static final byte READ_MODEL = 0x41;
    private static final byte WRITE_MODEL = 0x43;
    private static final byte READ_SAMPLE = 0x51;
    private static final byte READ_SAMPLE_METHOD = 0x53;
    private static final byte WRITE_SAMPLE_METHOD = 0x55;
    private static final byte READ_DATA_SCHEDULE = 0x16;
    private static final byte READ_DATA = 0x63;
    private static final byte READ_DATA_COMPLETE = 0x61;
    private static final byte READ_DATA_RETRY = 0x65;
    private static final byte READ_ELECTRICITY = 0x21;
    private static final byte READ_ELECTRICITY2 = 0x22;
    private static final byte READ_FILE_NUMS = 0x71;
    /**
     * Protected so ReadFileDataRes can tag itself with it; response has no case for this code, so
     * a frame carrying it ends in the default branch.
     */
    protected static final byte READ_FILE_DATA = 0x69;
    
    private final byte model;
    private final byte sampleMethod;
    private final byte cmd;
    private final byte[] bytes;
    /**
     * Not final, so setData can replace the parsed value after construction.
     */
    private D data;
    
    /**
     * parserData runs before bytes is assigned and before any subclass constructor body, so an
     * override can rely only on its argument, not on getBytes or subclass fields.
     */
    protected BaseRes(byte model, byte sampleMethod, byte cmd, byte[] bytes, byte[] dataBytes) {
        this.model = model;
        this.sampleMethod = sampleMethod;
        this.cmd = cmd;
        this.data = parserData(dataBytes);
        this.bytes = bytes;
    }
    
    /**
     * The frame is read as one skipped byte, model, sample method, one skipped byte, two length
     * bytes, the command byte, len minus two payload bytes and one trailing skipped byte. A frame
     * shorter than that makes a ByteBuffer read throw BufferUnderflowException.
     */
    public static BaseRes response(byte[] buf) {
        ByteBuffer buffer = ByteBuffer.wrap(buf);
        buffer.get();
        byte model = buffer.get();
        byte sampleMethod = buffer.get();
        buffer.get();
        // the two length bytes are combined in reverse order of arrival
        byte lenFirst = buffer.get();
        short len = ByteUtils.byteToShort(new byte[] {buffer.get(), lenFirst});
        // The length counts two bytes beyond the payload: len 5 gives a 3-byte payload and an
        // 11-byte frame in all. A len of 0 or 1, or a negative short, yields an empty payload.
        byte[] dataBytes = len >= 2 ? new byte[len - 2] : new byte[0];
        byte cmd = buffer.get();
        buffer.get(dataBytes);
        buffer.get();
        
        Log.w("cmd", ByteUtils.toHexString(cmd));

        // Both electricity codes map to ReadElectricityRes, and here CLY_HANDSHAKE and
        // CLY_READ_FILE_NUMS build ReadFileNumsRes rather than the classes response2 uses.
        switch (cmd) {
            case READ_ELECTRICITY:
                return new ReadElectricityRes(model, sampleMethod, cmd, buf, dataBytes);
            case READ_ELECTRICITY2:
                return new ReadElectricityRes(model, sampleMethod, cmd, buf, dataBytes);
            case HANDSHAKE:
                return new HandShakeRes(model, sampleMethod, cmd, buf, dataBytes);
            case READ_TIME:
                return new ReadTimeRes(model, sampleMethod, cmd, buf, dataBytes);
            case WRITE_TIME:
                return new WriteTimeRes(model, sampleMethod, cmd, buf, dataBytes);
            case READ_EXPIRY:
                return new ReadExpiryRes(model, sampleMethod, cmd, buf, dataBytes);
            case WRITE_EXPIRY:
                return new WriteExpiryRes(model, sampleMethod, cmd, buf, dataBytes);
            case READ_MODEL:
                return new ReadModelRes(model, sampleMethod, cmd, buf, dataBytes);
            case WRITE_MODEL:
                return new WriteModelRes(model, sampleMethod, cmd, buf, dataBytes);
            case READ_SAMPLE:
                return new ReadFrequencyRes(model, sampleMethod, cmd, buf, dataBytes);
            case READ_SAMPLE_METHOD:
                return new ReadSampleMethodRes(model, sampleMethod, cmd, buf, dataBytes);
            case WRITE_SAMPLE_METHOD:
                return new WriteSampleMethodRes(model, sampleMethod, cmd, buf, dataBytes);
            case READ_DATA_SCHEDULE:
                return new ReadDataScheduleRes(model, sampleMethod, cmd, buf, dataBytes);
            case READ_DATA:
                return new ReadDataRes(model, sampleMethod, cmd, buf, dataBytes);
            case READ_FILE_NUMS:
                return new ReadFileNumsRes(model, sampleMethod, cmd, buf, dataBytes);
            case READ_DATA_COMPLETE:
                return new ReadDataCompleteRes(model, sampleMethod, cmd, buf, dataBytes);
            case READ_DATA_RETRY:
                return new ReadDataRetryRes(model, sampleMethod, cmd, buf, dataBytes);
            case CLY_HANDSHAKE:
                return new ReadFileNumsRes(model, sampleMethod, cmd, buf, dataBytes);
            case CLY_READ_FILE_NUMS:
                return new ReadFileNumsRes(model, sampleMethod, cmd, buf, dataBytes);
            // Concatenating a byte prints its signed decimal value, so an unknown code 0x80 is
            // reported as cmd error:-128.
            default:
                throw new IllegalArgumentException("cmd error:" + cmd);
        }
    }
    /**
     * Reads only model and sample method, from bytes 1 and 2. The caller's cmd chooses the class,
     * and the whole frame, header included, is passed as the payload. A frame under three bytes
     * throws before the switch.
     */
    public static BaseRes response2(byte[] buf, byte cmd) {
        ByteBuffer buffer = ByteBuffer.wrap(buf);
        buffer.get();
        byte model = buffer.get();
        byte sampleMethod = buffer.get();
        switch (cmd) {
            case CLY_HANDSHAKE:
                return new ClyReadFileNumsRes(model, sampleMethod, cmd, buf, buf);
            case CLY_READ_FILE_NUMS:
                return new ClyReadFileNumsRes(model, sampleMethod, cmd, buf, buf);
            case CLY_READ_FILE_DATA:
                return new ClyReadFileDataRes(buf);
            default:
                throw new IllegalArgumentException("cmd error:" + cmd);
        }
    }
    
    protected abstract D parserData(byte[] bytes);
    
    public byte[] getBytes() {
        return bytes;
    }
    
    public byte getModel() {
        return model;
    }
    
    public byte getSampleMethod() {
        return sampleMethod;
    }
    
    public byte getCmd() {
        return cmd;
    }
    
    public D getData() {
        return data;
    }
    
    public void setData(D data) {
        this.data = data;
    }
}
