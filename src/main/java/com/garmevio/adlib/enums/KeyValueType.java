/*
 * Maps the integer codes of the key-value measurement modes to constants, with ERROR as the
 * fallback.
 */
package com.garmevio.adlib.enums;

import org.apache.commons.lang3.StringUtils;

public enum KeyValueType {

    ERROR(-1,"异常"),
    PROFILE(1,"联合剖面"),
    GRADIENT(2,"中间梯度"),
    FOURTH(3,"四级测深");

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

    KeyValueType(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Blank input returns ERROR. Non-numeric text makes parseInt throw NumberFormatException. An
     * unmatched integer such as "4" falls through to ERROR, and "-1" also returns ERROR, by direct
     * match.
     */
    public static KeyValueType getType(String code) {
        if (StringUtils.isBlank(code)) {
            return KeyValueType.ERROR;
        }
        int type = Integer.parseInt(code);
        for (KeyValueType t : KeyValueType.values()) {
            if (type == t.getCode()) {
                return t;
            }
        }
        return KeyValueType.ERROR;
    }

}
