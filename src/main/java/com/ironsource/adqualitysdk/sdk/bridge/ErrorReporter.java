/*
 * Builds one text line from the message, an optional tag, an optional JSON extra and Logger's
 * current values, then logs it with the throwable.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Log;
import org.json.JSONObject;

/**
 * Reports caught failures with the values set through Logger.put; a severe one as an error, the
 * others as warnings.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(String tag, String message, Throwable error, boolean severe) {
        // The short form carries no report tag and no extra.
        report(tag, message, null, error, null, severe);
    }

    public static void report(String tag, String message, String reportTag, Throwable error, JSONObject extra, boolean severe) {
        // For example, message "failed", reportTag "net", no extra and non-empty Logger values
        // give "failed [net] " followed by those values.
        String text = message + (reportTag != null ? " [" + reportTag + "]" : "") + (extra != null ? " " + extra : "")
                + (Logger.getValues().isEmpty() ? "" : " " + Logger.getValues());
        if (severe) {
            Log.e(tag, text, error);
        } else {
            Log.w(tag, text, error);
        }
    }

    public static void reportFields(String tag, String message, String field, String value) {
        // Logs as a warning with no throwable; field "id" and value "7" give "message id=7".
        report(tag, message + " " + field + "=" + value, null, false);
    }
}
