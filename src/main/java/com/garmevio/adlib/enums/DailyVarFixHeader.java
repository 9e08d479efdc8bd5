/*
 * Lists the seventeen column headers of the daily variation table. Each header carries only its
 * Chinese label, and the order of values() follows declaration order.
 */
package com.garmevio.adlib.enums;

/**
 * 采集系统-日变-列头
 */
public enum DailyVarFixHeader {
    FILEID("文件号"),
    INCREMENT("测点增量"),
    DATA("数据"),
    LABEL("标记"),
    DATETIME("测量时间"),
    LATITUDE("坐标纬度"),
    LONGITUDE("坐标经度"),
    MACHINEID("仪器号"),
    AREAID("测区号"),
    OPERAID("操作员"),
    DIRECTION("方向"),
    LINEDIST("线距"),
    POINTDIST("点距"),
    PEIXIE("配谐"),
    MODE("模式"),
    INITVAL("预置场"),
    SAMPLEINTERVAL("采样间隔");

    private String name;

    public String getName() {
        return name;
    }

    /**
     * A change here applies process-wide, because each constant is a single shared instance.
     */
    public void setName(String name) {
        this.name = name;
    }

    DailyVarFixHeader(String name) {
        this.name = name;
    }
}
