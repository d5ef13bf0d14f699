/*
 * Logs exceptions at error level under one fixed tag, with the stack trace attached.
 */
package com.belsaro.mdc.android.log;

import android.util.Log;

public class Logger {

    private static final String TAG = "MDC";

    private Logger() {
    }

    public static void e(Exception ex) {
        // String.valueOf turns a null message into the text "null" rather than failing.
        Log.e(TAG, String.valueOf(ex.getMessage()), ex);
    }
}
