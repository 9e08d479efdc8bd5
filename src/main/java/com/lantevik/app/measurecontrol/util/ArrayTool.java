package com.lantevik.app.measurecontrol.util;

import java.util.Arrays;

public class ArrayTool {

    /**
     * A copy of the array with the value added at its end.
     */
    public static String[] append(String[] array, String value) {
        String[] result = Arrays.copyOf(array, array.length + 1);
        result[array.length] = value;
        return result;
    }

    /**
     * Same as append: the columns filled with either stay aligned row by row.
     */
    public static String[] addData(String[] array, String value) {
        return append(array, value);
    }
}
