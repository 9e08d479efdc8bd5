// Stand-in for Bugly's CrashReport (com.tencent.bugly.crashreport). The Bugly service is not here:
// caught exceptions are written to the log under the user id set last.
package com.tencent.bugly.crashreport;

import android.util.Log;

public class CrashReport {

    private static String userId;

    public static void setUserId(String id) {
        userId = id;
    }

    public static void postCatchedException(Throwable thrown) {
        Log.e("CrashReport", "caught exception, user " + userId, thrown);
    }
}
