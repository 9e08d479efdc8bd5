/*
 * Splits a supported-model payload into three-byte groups, each decoded into a pair of four-byte
 * arrays kept in payload order.
 */
package com.lantevik.app.measurecontrol.newprotocol.res2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *
 * 读取支持型号
 * 每3字节一组：首字节补零为4字节，后两字节交换顺序后补零为4字节
 */
public class ReadSupportModelRes2 extends BaseRes2<List<List<byte[]>>> {

    @Override
    protected List<List<byte[]>> parserData(byte[] data) {
        // A length not divisible by three gives an immutable empty list; an empty payload passes
        // and gives a new empty list.
        if(data.length % 3 != 0){
            System.err.println("数据错误");
            return Collections.emptyList();
        }
        List<List<byte[]>> answer = new ArrayList<List<byte[]>>();
        for (int i = 0; i < data.length; i+=3) {
            List<byte[]> item = new ArrayList<>();
            // The j loop always runs twice: j 0 pads the group's first byte, j 1 builds the
            // swapped pair, so bytes 01 02 03 become {01,00,00,00} and {03,02,00,00}.
            for (int j = 0; j < 2; j++) {
                if(j == 0){
                    item.add(new byte[]{data[i+j], 0, 0, 0});
                }
                else{
                    byte[] bytes = new byte[4];
                    // With j fixed at 1, k 0 reads offset i+2 and k 1 reads offset i+1, which
                    // swaps the group's last two bytes.
                    for(int k=0;k<2;k++){
                        if(k==0){
                            bytes[k] = data[i+j+k+1];
                        }
                        else{
                            bytes[k] = data[i+j+k-1];
                        }
                    }
                    bytes[2] = 0;
                    bytes[3] = 0;
                    item.add(bytes);
                }
            }
            answer.add(item);
        }
        return answer;
    }

    public ReadSupportModelRes2(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id, byte[] fixedID, byte cmd, byte[] bytes, byte[] data) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, fixedID, cmd, bytes, data);
    }
}
