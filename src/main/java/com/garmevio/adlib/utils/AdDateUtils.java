/*
 * Formats the current moment as an eight-digit yyyyMMdd string in the default time zone, creating
 * a new formatter on each call.
 */
package com.garmevio.adlib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AdDateUtils {

    /**
     * 格式化日期
     *
     * @return
     */
    public static String getNowStr() {
        //现在日期
        Date date = new Date();
        //格式化
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String dateStr = formatter.format(date);
        return dateStr;
    }

}
