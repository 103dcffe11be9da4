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
        json.put("appPackage", AppInfoReader.packageName);
        json.put("appVersion", AppInfoReader.versionName);
    }

    static void addFlags(Context context, JSONObject json, boolean withDebuggable) throws JSONException {
        if (withDebuggable) {
            json.put("debuggable", (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }

    static void addBuild(JSONObject json) throws JSONException {
        json.put("osVersion", Build.VERSION.RELEASE);
        json.put("apiLevel", Build.VERSION.SDK_INT);
    }

    static void addLocale(JSONObject json) throws JSONException {
        json.put("locale", Locale.getDefault().toString());
    }

    static void addNetwork(Context context, JSONObject json) throws JSONException {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        json.put("carrier", telephony != null ? telephony.getNetworkOperatorName() : null);
    }

    static void addSystemExtras(JSONObject json) throws JSONException {
        json.put("device", Build.DEVICE);
    }
}
