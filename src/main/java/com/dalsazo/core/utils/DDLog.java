/*
 * Sends error messages to logcat under one fixed tag, DDLog.
 */
package com.dalsazo.core.utils;

import android.util.Log;

public class DDLog {
    private static final String TAG = "DDLog";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
