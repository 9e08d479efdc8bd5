/*
 * Checks whether a trimmed string is a signed decimal, optionally with an exponent; null gives
 * false.
 */
package com.garmevio.adlib.utils;

import java.util.regex.Pattern;

public class NumUtils {

    private static final Pattern NUM = Pattern.compile("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?");

    /**
     * 是否为数字（可用 Double.parseDouble 解析的十进制数）
     */
    public static boolean isNum(String s) {
        return s != null && NUM.matcher(s.trim()).matches();
    }
}
