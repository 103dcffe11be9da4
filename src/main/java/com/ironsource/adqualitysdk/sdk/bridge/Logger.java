/*
 * A static wrapper over android.util.Log. log maps to debug, error and logError to error, warn to
 * warning, and trace to verbose. It also holds a process-wide key-value map that is exposed
 * through getValues.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Log;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's log, and the values scripts set to go with its error reports.
 */
public final class Logger {

    /**
     * A ConcurrentHashMap lets any thread put values while others read. It rejects null values,
     * which is why put removes the key instead of storing null.
     */
    private static final Map<String, String> values = new ConcurrentHashMap<>();

    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String tag, String message, Exception e) {
        Log.d(tag, message, e);
    }

    public static void error(String tag, String message, Exception e) {
        Log.e(tag, message, e);
    }

    public static void logError(String tag, String message, Exception e) {
        Log.e(tag, message, e);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void trace(String tag, String message) {
        Log.v(tag, message);
    }

    // A null value removes the key.
    public static void put(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    static Map<String, String> getValues() {
        return values;
    }
}
