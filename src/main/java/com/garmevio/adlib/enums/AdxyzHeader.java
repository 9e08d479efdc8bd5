/*
 * Enumerates seven column headers. Each pairs a lowercase key with a Chinese display label, and
 * getHeaderList returns the keys in declaration order.
 */
package com.garmevio.adlib.enums;

import java.util.ArrayList;
import java.util.List;

public enum AdxyzHeader {
    /**
     * 测点增量
     */
    SURVEY_POINT("survey-point","测点增量"),


    DEPTH("depth","深度"),

    DATA("data","数据"),

    PROJECT("project","文件名"),

    LINE("line","测线号"),

    GPS("gps","gps"),

    TIME("time","时间");


    private String name;

    private String msg;

    public String getName() {
        return name;
    }

    /**
     * Enum constants are singletons, so a new name is seen by every user of the constant,
     * including later getHeaderList results.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    AdxyzHeader(String name, String msg) {
        this.name = name;
        this.msg = msg;
    }

    /**
     * Builds a new mutable list on each call, so a caller can change its copy without affecting
     * other callers.
     */
    public static List<String> getHeaderList() {
        List<String> headerList = new ArrayList<>();
        headerList.add(SURVEY_POINT.getName());
        headerList.add(AdxyzHeader.DEPTH.getName());
        headerList.add(AdxyzHeader.DATA.getName());
        headerList.add(AdxyzHeader.PROJECT.getName());
        headerList.add(AdxyzHeader.LINE.getName());
        headerList.add(AdxyzHeader.GPS.getName());
        headerList.add(AdxyzHeader.TIME.getName());

        return headerList;
    }
}
