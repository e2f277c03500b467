package com.example.ygwy.util;

import android.util.Log;

/**
 * Error-level logging. Callers often pass e.getMessage(), so a null msg is logged as "null"
 * instead of making Log throw.
 */
public class LogUtils {

    public static void E(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Same as E.
     */
    public static void e(String tag, String msg) {
        E(tag, msg);
    }
}
