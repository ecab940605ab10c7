/*
 * Writes exceptions to the Android error log under a fixed tag while the level field is at least
 * Log.WARN, which its initial value meets.
 */
package com.evdazo.android.util;

import android.util.Log;

public class LogUtils {

    private static long timestamp = 0L;
    private static final Object lock = new Object();
    //log 级别
    private static int level = Log.WARN;
    //app log 标识
    private static String tag = "BTCBank";

    public static void logError(Throwable e) {
        if (level >= Log.WARN) {
            Log.e(tag, "", e);
        }
    }
}
