/*
 * Static wrappers over android.util.Log. log writes a warning, while error and logError write
 * errors, the last accepting any Throwable.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Log;

/**
 * Log of the script runtime's failures.
 */
public final class BridgeLogger {

    private BridgeLogger() {
    }

    public static void log(String tag, String message, Exception e) {
        Log.w(tag, message, e);
    }

    public static void error(String tag, String message, Exception e) {
        Log.e(tag, message, e);
    }

    public static void logError(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
