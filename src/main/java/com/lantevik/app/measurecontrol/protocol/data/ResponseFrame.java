/*
 * Base for decoded device responses: createFrame copies a received byte array, slices out fixed
 * header fields, the address and a length-bounded payload, then picks a subclass by the command
 * byte. Each subclass supplies parseData, which the constructor calls once to turn the payload
 * bytes into the typed value returned by getData. Header fields and the address are fixed at
 * construction, and only the parsed value of the payload is kept.
 */
package com.lantevik.app.measurecontrol.protocol.data;

import android.util.Log;

import com.lantevik.app.measurecontrol.calc.ByteUtils;
import com.lantevik.app.measurecontrol.util.LogUtils;

import java.io.Serializable;

@SuppressWarnings("unused")
public abstract class ResponseFrame<D> implements Serializable {
    private final byte header;
    private final byte deviceType;
    private final byte sequence;
    private final byte status;
    private final byte mode;
    private final byte channel;
    private final byte unit;
    private final byte[] address;

    /**
     * Set only from parseData in the constructor; its type and whether it can be null depend on
     * the subclass, for example always null for VoidFrame and possibly null for IntListFrame.
     */
    private D data;

    protected ResponseFrame(byte header, byte deviceType, byte sequence,
                            byte status, byte mode, byte channel, byte unit,
                            byte[] address, byte cmd, byte[] frame, byte[] data) {
        this.header = header;
        this.deviceType = deviceType;
        this.sequence = sequence;
        this.status = status;
        this.mode = mode;
        this.channel = channel;
        this.unit = unit;
        this.address = address;
        // parseData runs inside the base constructor before any subclass field is assigned, so an
        // override may use only its argument; ScaledFloatListFrame's payloadLength is still 0
        // here. Exceptions from parseData escape the constructor.
        this.data = parseData(data);
    }

    public static ResponseFrame createFrame(byte[] received) {
        Log.w("TcpServer", received.length + "");
        byte[] frameBytes = new byte[received.length];
        System.arraycopy(received, 0, frameBytes, 0, received.length);

        // A 4-byte input skips header parsing and becomes a StringFrame with every header byte
        // zero, with the same copied array used as address, frame and payload, so its data and
        // address string match.
        if (received.length == 4) {
            return new StringFrame((byte) 0, (byte) 0, (byte) 0,
                    (byte) 0, (byte) 0, (byte) 0, (byte) 0,
                    frameBytes, (byte) 0, frameBytes, frameBytes);
        } else {
        // Below 16 bytes, the fixed header up to the command byte at index 15 cannot be read.
        if (frameBytes.length < 16) {
            throw new IllegalArgumentException("frame length error:" + frameBytes.length);
        }
        // byte 0 is read but not stored in the frame
        byte first = frameBytes[0];
        byte header = frameBytes[1];
        byte deviceType = frameBytes[2];
        byte sequence = frameBytes[3];
        byte status = frameBytes[4];
        byte mode = frameBytes[5];
        byte channel = frameBytes[6];
        byte unit = frameBytes[7];
        // The address is bytes 8 to 11; byte 12 is not read.
        byte[] addr = new byte[4];
        System.arraycopy(frameBytes, 8, addr, 0, 4);
        byte lengthLow = frameBytes[13];
        byte lengthHigh = frameBytes[14];
        // The length field goes to ByteUtils.toShort with byte 14 first and byte 13 second.
        short len = ByteUtils.toShort(new byte[]{lengthHigh, lengthLow});
        byte[] payload;
        // The length counts two bytes beyond the payload, so len 10 gives an 8-byte payload; a len
        // below 2, including a negative short, gives an empty payload.
        if (len >= 2) {
            payload = new byte[len - 2];
        } else {
            payload = new byte[0];
        }
        byte cmd = frameBytes[15];
        // The payload starts at index 16, so len 10 needs at least 24 received bytes; any bytes
        // after the payload are ignored.
        if (received.length >= 16 + payload.length) {
                System.arraycopy(frameBytes, 16, payload, 0, payload.length);
            } else {
                throw new IllegalArgumentException("frame length error:" + frameBytes.length);
            }
        Log.w("data byte", ByteUtils.bytesToString(payload));
        LogUtils.i(ResponseFrame.class, "data byte %s", ByteUtils.bytesToString(payload));

            // The command byte alone chooses the subclass, and 0x07 and 0x21 both produce a
            // ShortFrame; subclasses receive the original received array as frame, not the copy.
            switch (cmd) {
                case (byte) 0x51:
                    return new FloatListFrame(header, deviceType, sequence, status, mode, channel, unit, addr, cmd, received, payload);
                case (byte) 0x07:
                    return new ShortFrame(header, deviceType, sequence, status, mode, channel, unit, addr, cmd, received, payload);
                case (byte) 0x11:
                    return new VoidFrame(header, deviceType, sequence, status, mode, channel, unit, addr, cmd, received, payload);
                case (byte) 0x13:
                    Log.w("设备型号", ByteUtils.bytesToString(payload));
                    return new DeviceModelFrame(header, deviceType, sequence, status, mode, channel, unit, addr, cmd, received, payload);
                case (byte) 0x17:
                    Log.w("设备ID", ByteUtils.bytesToString(payload));
                    return new DeviceIdFrame(header, deviceType, sequence, status, mode, channel, unit, addr, cmd, received, payload);
                case (byte) 0x16:
                    return new IntFrame(header, deviceType, sequence, status, mode, channel, unit, addr, cmd, received, payload);
                case (byte) 0x21:
                    return new ShortFrame(header, deviceType, sequence, status, mode, channel, unit, addr, cmd, received, payload);
                case (byte) 0x31:
                    return new IntListFrame(header, deviceType, sequence, status, mode, channel, unit, addr, cmd, received, payload);
                case (byte) 0x33:
                    return new ByteFrame(header, deviceType, sequence, status, mode, channel, unit, addr, cmd, received, payload);
                case (byte) 0x41:
                    return new ByteTripleListFrame(header, deviceType, sequence, status, mode, channel, unit, addr, cmd, received, payload);
                case (byte) 0x61:
                    return new ByteArrayFrame(header, deviceType, sequence, status, mode, channel, unit, addr, cmd, received, payload);
                case (byte) 0x63:
                    // Only this frame also gets the raw length field, which it uses for
                    // getSampleCount.
                    return new ScaledFloatListFrame(header, deviceType, sequence, status, mode, channel, unit, addr, cmd, received, payload, len);
            }
            throw new IllegalArgumentException("cmd error:" + cmd);
        }
    }

    protected abstract D parseData(byte[] data);

    public byte getStatus() {
        return status;
    }

    public D getData() {
        return data;
    }

    public byte getUnit() {
        return unit;
    }

    public byte getDeviceType() {
        return deviceType;
    }

    public byte getChannel() {
        return channel;
    }

    public byte getMode() {
        return mode;
    }

    public byte getSequence() {
        return sequence;
    }

    public byte getHeader() {
        return header;
    }

    /**
     * Concatenates ByteUtils.byteToString of each address byte; for parsed frames these are bytes
     * 8 to 11, and for a 4-byte input they are the whole input.
     */
    public String getAddressString() {
        String addressString = "";
        for (int i = 0; i < address.length; i++) {
            addressString += ByteUtils.byteToString(address[i]);
        }
        return addressString;
    }
}
