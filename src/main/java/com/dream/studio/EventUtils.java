/*
 * Forwards named events to DebugUtils.log as debug log lines.
 */
package com.dream.studio;

public class EventUtils
{
    private static String TAG = "EventUtils";
    public static void logEvent(String tag, String message)
    {
        DebugUtils.log(tag, message);
    }
}
