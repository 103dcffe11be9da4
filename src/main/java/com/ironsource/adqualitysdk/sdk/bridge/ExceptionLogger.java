/*
 * A static-only helper that writes a failure and its stack trace to the Android log at error
 * level.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Log;

/**
 * Log of the touch capture's failures.
 */
public final class ExceptionLogger {

    private ExceptionLogger() {
    }

    public static void log(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
