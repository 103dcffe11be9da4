/*
 * Static helpers, each putting one group of facts into a caller's JSONObject under JsonKeys names:
 * package and version, the debuggable flag, OS release and API level, locale, carrier name and
 * device. All write into the object passed in, so a caller builds one payload by calling several
 * in turn; any JSONException goes back to that caller.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device and app facts for the full device payload.
 */
final class SystemInfo {

    private SystemInfo() {
    }

    static String getSystemName() {
        return "Android";
    }

    static void addSystemInfo(Context context, JSONObject json) throws JSONException {
        // Reads AppInfoReader's static fields, so they hold whatever was stored there before this
        // call.
        json.put(JsonKeys.APP_PACKAGE, AppInfoReader.packageName);
        json.put(JsonKeys.APP_VERSION, AppInfoReader.versionName);
    }

    static void addFlags(Context context, JSONObject json, boolean withDebuggable) throws JSONException {
        if (withDebuggable) {
            // Masks FLAG_DEBUGGABLE out of the app flags; the key is written only when
            // withDebuggable is true.
            json.put(JsonKeys.DEBUGGABLE, (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }

    static void addBuild(JSONObject json) throws JSONException {
        json.put(JsonKeys.OS_VERSION, Build.VERSION.RELEASE);
        json.put(JsonKeys.API_LEVEL, Build.VERSION.SDK_INT);
    }

    static void addLocale(JSONObject json) throws JSONException {
        json.put(JsonKeys.LOCALE, Locale.getDefault().toString());
    }

    static void addNetwork(Context context, JSONObject json) throws JSONException {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a TelephonyManager the value is null, and org.json's put with null removes the
        // carrier key.
        json.put(JsonKeys.CARRIER, telephony != null ? telephony.getNetworkOperatorName() : null);
    }

    static void addSystemExtras(JSONObject json) throws JSONException {
        json.put(JsonKeys.DEVICE, Build.DEVICE);
    }
}
