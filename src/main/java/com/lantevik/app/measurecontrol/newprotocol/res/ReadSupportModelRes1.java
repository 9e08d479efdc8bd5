/*
 * Splits the supported-model response into one entry per three-byte payload group, each entry
 * holding two four-byte arrays built from that group.
 */
package com.lantevik.app.measurecontrol.newprotocol.res;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReadSupportModelRes1 extends BaseRes1<List<List<byte[]>>> {

    public ReadSupportModelRes1(byte type, byte model, byte selectmodel, byte chancel,
                                byte selectchancel, byte sampleMethod, byte id, byte cmd, byte[] bytes, byte[] source) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, cmd, bytes, source);
    }

    @Override
    protected List<List<byte[]>> parserData(byte[] bytes) {
        // Only lengths divisible by three are decoded; an empty payload passes and gives an empty
        // list.
        if (bytes.length % 3 == 0) {
            List<List<byte[]>> origin = new ArrayList<>();
            for (int i = 0; i < bytes.length; i++) {
                // The loop visits every index but acts only at group starts 0, 3, 6 and so on, so
                // i + 2 stays inside the array.
                if (i % 3 == 0) {
                    List<byte[]> item = new ArrayList<>();
                    for (int j = 0; j < 2; j++) {
                        if (j == 0) {
                            // First array: the group's first byte followed by three zeros.
                            item.add(new byte[]{bytes[i + j], (byte) 0x00, (byte) 0x00, (byte) 0x00});
                        } else if (j == 1) {
                            // Second array: the group's third byte, then its second, then two
                            // zeros; a group 05 01 02 gives the entry {05,00,00,00} and
                            // {02,01,00,00}.
                            byte d[] =  new byte[4];
                            // 交换后两个字节的顺序
                            for(int k = 0; k < 2; k++){
                                if(k == 0){
                                    d[k] = bytes[i + j + k + 1];
                                }else{
                                    d[k] = bytes[i + j + k - 1];
                                }
                            }
                            d[2] = 0x00;
                            d[3] = 0x00;
                            item.add(d);
                        }
                    }
                    origin.add(item);
                }
            }
            return origin;
        } else {
            System.err.println("数据错误");
            // Other lengths print an error and return an immutable empty list, which callers
            // cannot add to.
            return Collections.emptyList();
        }
    }
}
