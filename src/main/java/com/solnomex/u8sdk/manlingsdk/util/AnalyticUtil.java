/*
 * Wraps the Adjust SDK in one shared instance. init starts Adjust in the production environment
 * for the MLSDK application, resume and pause pass on the activity lifecycle, and reportEvent
 * turns a key-value map into one tracked event. The started flag links these calls, so every call
 * made before a successful init only logs a message or does nothing.
 */
package com.solnomex.u8sdk.manlingsdk.util;

import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.melredor.sdk.MLSDK;

import java.util.Map;

/**
 * Reports events to Adjust. Nothing is sent before init with an app token, nor for an empty
 * event token.
 */
public class AnalyticUtil {
    /**
     * Created on the first getInstance call and then kept, so the started flag outlives the
     * objects that call it.
     */
    private static AnalyticUtil instance;
    private boolean started;

    public static AnalyticUtil getInstance() {
        if (instance == null) {
            instance = new AnalyticUtil();
        }
        return instance;
    }

    public void init(String appToken) {
        if (TextUtils.isEmpty(appToken)) {
            LogUtil.e("Adjust app token is empty");
            return;
        }
        // MLSDK must already hold its application at this point.
        Adjust.onCreate(new AdjustConfig(MLSDK.getInstance().getApplication(), appToken, AdjustConfig.ENVIRONMENT_PRODUCTION));
        started = true;
    }

    public void resume() {
        if (started) {
            Adjust.onResume();
        }
    }

    public void pause() {
        if (started) {
            Adjust.onPause();
        }
    }

    /**
     * A number under "af_revenue" or "revenue" is the revenue, in "af_currency" (USD when absent);
     * every value also goes along as a callback parameter.
     */
    public void reportEvent(String eventToken, Map<String, Object> values) {
        if (!started || TextUtils.isEmpty(eventToken)) {
            LogUtil.d("Adjust event not sent: " + eventToken);
            return;
        }
        AdjustEvent event = new AdjustEvent(eventToken);
        // containsKey picks the key, not the value. With af_revenue mapped to the string "4.99"
        // and revenue to 4.99, the af_revenue value is taken, it fails the Number test, and no
        // revenue is set. A null values map throws here.
        Object revenue = values.containsKey("af_revenue") ? values.get("af_revenue") : values.get("revenue");
        if (revenue instanceof Number) {
            Object currency = values.get("af_currency");
            event.setRevenue(((Number) revenue).doubleValue(), currency == null ? "USD" : currency.toString());
        }
        // Every entry is sent as text, the revenue and currency entries included. A null value is
        // sent as "null".
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            event.addCallbackParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Adjust.trackEvent(event);
    }
}
