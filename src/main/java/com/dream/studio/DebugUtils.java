/*
 * Drops error reports that repeat within a minute and wraps debug logging, so a failure inside the
 * logger is itself logged rather than thrown.
 */
package com.dream.studio;

import android.util.Log;

public class DebugUtils 
{
    private static String TAG = "DebugUtils";
    private static String lastError = null;
    private static long lastErrorTime = -1;

    public static void reportError(String errorType, String errorStr)
    {    		
    	if (errorStr == null)
    		return;
    	
    	long currentTime = System.currentTimeMillis();
    	
    	// A repeat needs the same type-plus-text key and under 60,000 ms elapsed; reported at t=0,
    	// a match at t=59,999 is dropped and one at t=60,000 is accepted.
    	if (lastError != null 
    			&& lastError.equals(errorType + errorStr)
    			&& currentTime < lastErrorTime + 60 * 1000)
    	{
    		Log.d(TAG, "report the same CSharp Error...");
    		return;
    	}
    	
    	// The timestamp moves only on accepted reports, so an identical error stream gets through
    	// once a minute.
    	lastError = errorType + errorStr;
    	lastErrorTime = currentTime;
    	
    	String[] errors = errorStr.split("\n");
    	String error = null;
    	if (errors != null && errors.length > 0)
    	{
    		error = errors[0];
    	}
    }

    public static void log(String tag, String message)
    {
        try {
            Log.d(tag, message);
        }
        catch (Exception e) {
            Log.e(TAG, "log error", e);
        }
    }
}
