/*
 * Wraps android.util.Log, building each message with String.format. The Object overloads use the
 * full class name of the passed object as the tag. Both d overloads have empty bodies, so debug
 * calls log nothing.
 */
package com.lantevik.app.measurecontrol.util;

import android.util.Log;

public class LogUtils {

    public static void i(String tag, String msg, Object... params) {
        // The message is a format pattern, so a literal % in it must be written as %% or
        // String.format will throw.
        Log.i(tag, String.format(msg, params));

    }

    public static void i(Object context, String msg, Object... params) {
        Log.i(context.getClass().getName(), String.format(msg, params));

    }

    public static void e(Object context, Throwable e) {
        // Passing the throwable makes Log include its stack trace after the message.
        Log.e(context.getClass().getName(), e.getMessage(), e);

    }

    public static void e(Object context, String msg, Object... params) {
        Log.e(context.getClass().getName(), String.format(msg, params));

    }

    public static void e(String tag, Throwable e) {
        Log.e(tag, e.getMessage(), e);

    }

    public static void e(String tag, String msg, Object... params) {
        Log.e(tag, String.format(msg, params));

    }

    public static void d(Object context, String msg, Object... params) {

    }

    public static void d(String tag, String msg, Object... params) {

    }
}
