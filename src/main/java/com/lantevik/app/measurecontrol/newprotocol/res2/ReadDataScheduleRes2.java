/*
 * Reads data-read progress from the first payload byte as a signed value, so 0xFF gives -1;
 * further bytes are ignored and an empty payload gives null data.
 */
package com.lantevik.app.measurecontrol.newprotocol.res2;

/**
 * 读取数据进度响应
 */
public class ReadDataScheduleRes2 extends BaseRes2<Integer> {
    @Override
    protected Integer parserData(byte[] data) {
        if(data.length < 1){
            System.err.println("数据错误");
            return null;
        }
        return (int) data[0];
    }

    public ReadDataScheduleRes2(byte type, byte model, byte selectmodel, byte chancel, byte selectchancel, byte sampleMethod, byte id, byte[] fixedID, byte cmd, byte[] bytes, byte[] data) {
        super(type, model, selectmodel, chancel, selectchancel, sampleMethod, id, fixedID, cmd, bytes, data);
    }
}
