/*
 * Logging wrappers under the MLSDK tag: d, e, v and w print only when isDebug is true, while i
 * always prints.
 */
package com.melredor.sdk.log;

public class LogUtil {

    public static final String TAG = "MLSDK";

    /**
     * Static and false by default, so debug output stays off until set.
     */
    static public boolean isDebug = false;

    public static void d(String msg) {
        if (isDebug)
            android.util.Log.d(TAG, msg);
    }

    public static void e(String msg) {
        if (isDebug)
            android.util.Log.e(TAG, msg);
    }

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void v(String msg) {
        if (isDebug)
            android.util.Log.v(TAG, msg);
    }

    public static void w(String msg) {
        if (isDebug)
            android.util.Log.w(TAG, msg);
    }
}
