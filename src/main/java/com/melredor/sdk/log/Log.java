package com.melredor.sdk.log;

/**
 * The SDK's error log, and where crash reports go (config.remoteLogUrl).
 */
public class Log {
    public static Config config = new Config();

    public static class Config {
        public String remoteLogUrl;
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        android.util.Log.e(tag, msg, e);
    }
}
