package com.lantevik.app.measurecontrol.calc;

import com.lantevik.app.measurecontrol.util.LogUtils;

/**
 * Log calls of the older classes, passed on to LogUtils so both keep one behaviour: info and
 * error messages are formatted with their params and logged, debug messages are dropped. A tag
 * given as an object is its runtime class name.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String msg, Object... params) {
        LogUtils.i(tag, msg, params);
    }

    public static void log(Object context, String msg, Object... params) {
        LogUtils.i(context, msg, params);
    }

    public static void logFormat(String tag, String msg, Object... params) {
        LogUtils.i(tag, msg, params);
    }

    public static void logMessage(Object context, String msg, Object... params) {
        LogUtils.i(context, msg, params);
    }

    public static void e(String tag, String msg, Object... params) {
        LogUtils.e(tag, msg, params);
    }

    public static void error(String tag, String msg, Object... params) {
        LogUtils.e(tag, msg, params);
    }

    public static void d(String tag, String msg, Object... params) {
        LogUtils.d(tag, msg, params);
    }

    public static void d(Object context, String msg, Object... params) {
        LogUtils.d(context, msg, params);
    }

    public static void b(String tag, String msg, Object... params) {
        LogUtils.d(tag, msg, params);
    }

    public static void debug(String tag, String msg, Object... params) {
        LogUtils.d(tag, msg, params);
    }

    public static void debugFormat(Object context, String msg, Object... params) {
        LogUtils.d(context, msg, params);
    }

    public static void logDebug(String tag, String msg, Object... params) {
        LogUtils.d(tag, msg, params);
    }
}
