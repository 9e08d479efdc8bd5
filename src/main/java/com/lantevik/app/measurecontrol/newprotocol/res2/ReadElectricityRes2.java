/*
 * Keeps the first payload byte as a signed short, so 0x64 gives 100 and 0x9C gives -100; an empty
 * payload gives null. response() also uses it for heartbeat codes in full frames.
 */
package com.lantevik.app.measurecontrol.newprotocol.res2;

/**
 * 读电量响应
 */
public class ReadElectricityRes2 extends BaseRes2<Short> {
    public ReadElectricityRes2(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id, byte[] fixedID, byte cmd, byte[] bytes, byte[] data) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, fixedID, cmd, bytes, data);
    }

    @Override
    protected Short parserData(byte[] data) {
        if(data.length < 1){
            System.err.println("数据错误");
            return null;
        }
        return  (short) data[0];
    }
}
