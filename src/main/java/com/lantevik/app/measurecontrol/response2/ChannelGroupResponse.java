/*
 * Decodes the payload into channel groups, one per 3-byte chunk, each held as a list of two 4-byte
 * arrays padded with zeros.
 */
package com.lantevik.app.measurecontrol.response2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChannelGroupResponse extends Response<List<List<byte[]>>> {
    public ChannelGroupResponse(byte header1, byte header2, byte header3, byte header4, byte header5, byte header6, byte header7, byte cmd, byte[] rawData, byte[] data) {
        super(header1, header2, header3, header4, header5, header6, header7, cmd, rawData, data);
    }

    @Override
    protected List<List<byte[]>> parseData(byte[] data) {
        // An empty payload passes this check and yields an empty mutable list. A length that is
        // not a multiple of 3 prints an error and returns an immutable empty list.
        if (data.length % 3 == 0) {
            // 每3字节为一组通道组
            List<List<byte[]>> list = new ArrayList<>();
            for (int i = 0; i < data.length; i += 3) {
                List<byte[]> groups = new ArrayList<>();
                for (int j = 0; j < 2; j++) {
                    // 一组
                    byte[] group = new byte[4];
                    // The first array keeps the chunk's first byte alone, followed by three zeros.
                    if (j == 0) {
                        group[j] = data[i + j];
                        group[1] = 0x00;
                        group[2] = 0x00;
                        group[3] = 0x00;
                        groups.add(group);
                    } else {
                        // 后两个字节交换顺序
                        int swapOffset = 0;
                        // With j = 1, k = 0 reads data[i + 2] and k = 1 reads data[i + 1]. So the
                        // chunk 05 0A 0B yields [05,00,00,00] and [0B,0A,00,00].
                        for (int k = 0; k < 2; k++) {
                            int selectIndex = i + j + k;
                            if (k == 0) {
                                swapOffset = 1;
                            } else if (k == 1) {
                                swapOffset = -1;
                            }
                            group[k] = data[selectIndex + swapOffset];
                        }
                        group[2] = 0x00;
                        group[3] = 0x00;
                        groups.add(group);
                    }
                }
                list.add(groups);
            }
            return list;
        } else {
            System.err.println("数据错误");
            return Collections.emptyList();
        }
    }
}
