/*
 * Maps the integer codes of the sort directions to constants, with ERROR as the fallback.
 */
package com.garmevio.adlib.enums;

import org.apache.commons.lang3.StringUtils;

public enum SortType {

    ERROR(-1,"异常"),
    ASC(0,"顺序"),
    DESC(1,"逆序");

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }
    public void setCode(int code) {
        this.code = code;
    }
    public String getMsg() {
        return msg;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }

    SortType(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Blank input gives ERROR and non-integer text throws NumberFormatException. For example, "0"
     * gives ASC, "1" gives DESC, and "2" gives ERROR.
     */
    public static SortType getType(String code) {
        if (StringUtils.isBlank(code)) {
            return SortType.ERROR;
        }
        int s = Integer.parseInt(code);
        for (SortType val : SortType.values()) {
            if (s == val.getCode()) {
                return val;
            }
        }
        return SortType.ERROR;
    }
}
