/*
 * Maps the integer codes of the merge modes to constants, using ERROR for codes that are absent or
 * unknown.
 */
package com.garmevio.adlib.enums;

import org.apache.commons.lang3.StringUtils;

public enum MergeType {

    ERROR(-1,"异常"),

    TYPE_VERTICAL(1,"剖面合并"),

    TYPE_PLANE(2,"测区合并");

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

    MergeType(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Blank input gives ERROR and non-integer text throws NumberFormatException. For example, "2"
     * gives TYPE_PLANE and "9" finds no match, so it returns ERROR.
     */
    public static MergeType getType(String code) {
        if (StringUtils.isBlank(code)) {
            return MergeType.ERROR;
        }
        int s = Integer.parseInt(code);
        for (MergeType val : MergeType.values()) {
            if (s == val.getCode()) {
                return val;
            }
        }
        return MergeType.ERROR;
    }
}
