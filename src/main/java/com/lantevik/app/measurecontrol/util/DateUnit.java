/*
 * Lists the calendar units a date span can be measured in.
 */
package com.lantevik.app.measurecontrol.util;

/**
 * 日期单位
 *
 */
public enum DateUnit {
    MONTH,
    DAY,
    YEAR
}
