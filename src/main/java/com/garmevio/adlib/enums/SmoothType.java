/*
 * Maps the string codes of the smoothing options to constants, with ERROR as the fallback.
 */
package com.garmevio.adlib.enums;

import org.apache.commons.lang3.StringUtils;

public enum SmoothType {


    ERROR("-1","异常"),

    ORIGINAL("0", "原始数据，什么都不计算"),

    THREE_POINT("3", "3点平均"),

    FIVE_POINT("5", "5点平均"),

    SEVEN_POINT("7", "7点平均"),

    THREE_FIVE_POINT("35", "3次5点平均"),

    THREE_SEVEN_POINT("37", "3次7点平均");

    private String code;

    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    SmoothType(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Matches the text exactly, with no numeric parsing, so "35" gives THREE_FIVE_POINT while "03"
     * or " 3" give ERROR instead of throwing. Blank input also gives ERROR.
     */
    public static SmoothType getType(String code) {
        if (StringUtils.isBlank(code)) {
            return SmoothType.ERROR;
        }
        for (SmoothType smoothType : SmoothType.values()) {
            if (code.equals(smoothType.getCode())) {
                return smoothType;
            }
        }
        return SmoothType.ERROR;
    }
}
