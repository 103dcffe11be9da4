/*
 * Picks the log level from the severe flag; no throwable is logged.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Log;

/**
 * Log of the thread helpers' failures; a severe one as an error, the others as warnings.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(String tag, String message, boolean severe) {
        if (severe) {
            Log.e(tag, message);
        } else {
            Log.w(tag, message);
        }
    }
}
