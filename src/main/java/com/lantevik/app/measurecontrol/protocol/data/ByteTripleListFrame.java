/*
 * Splits the payload into 3-byte groups and turns each group into a pair of 4-byte arrays padded
 * with zeros on the right, returning one pair per group in payload order.
 */
package com.lantevik.app.measurecontrol.protocol.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unused")
public class ByteTripleListFrame extends ResponseFrame<List<List<byte[]>>> {
    public ByteTripleListFrame(byte header, byte deviceType, byte sequenceNumber, byte status,
                               byte mode, byte channel, byte unitType, byte[] address, byte cmd, byte[] frame, byte[] data) {
        super(header, deviceType, sequenceNumber, status, mode, channel, unitType, address, cmd, frame, data);
    }

    @Override
    protected List<List<byte[]>> parseData(byte[] data) {
        // Only whole groups are accepted; any other length prints an error and returns an
        // immutable empty list, while an empty payload passes this check and yields an empty
        // mutable list.
        if (data.length % 3 == 0) {
            List<List<byte[]>> result = new ArrayList<>();
            for (int offset = 0; offset < data.length; offset += 3) {
                List<byte[]> tmpList = new ArrayList<>();
                // For data {0x01, 0x02, 0x03} the group becomes [{0x01, 0, 0, 0}, {0x03, 0x02, 0,
                // 0}]: part 0 takes the first byte alone, and part 1 takes the next two.
                for (int part = 0; part < 2; part++) {
                    byte[] bytes = new byte[4];
                    if (part == 0) {
                        bytes[0] = data[offset + part];
                        bytes[1] = 0;
                        bytes[2] = 0;
                        bytes[3] = 0;
                        tmpList.add(bytes);
                    } else {
                        // the two following bytes are copied in swapped order
                        for (int pos = 0; pos < 2; pos++) {
                            if (pos == 0) {
                                bytes[pos] = data[offset + part + pos + 1];
                            } else {
                                bytes[pos] = data[offset + part + pos - 1];
                            }
                        }
                        bytes[2] = 0;
                        bytes[3] = 0;
                        tmpList.add(bytes);
                    }
                }
                result.add(tmpList);
            }
            return result;
        } else {
            System.err.println("数据错误");
            return Collections.emptyList();
        }
    }
}
