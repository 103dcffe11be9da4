package com.melredor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the SDK parameters, the manifest meta-data and the plugins.
 * <p>
 * Settings file: {@code src/main/assets/ml_sdk_config.json}, read with
 * {@link MLSDKTools#getAssetPropConfig(Context, String, boolean)}. It is one JSON object whose
 * sections "melredor", "google", "appsFlyer", "korea" and "huawei" (objects of string values) are
 * flattened into one key/value map, later sections winning; other sections are ignored.
 * <p>
 * Keys read through {@link MLSDKParams}:
 * <ul>
 * <li>melredor: ML_URL, ML_APPID (int), ML_APPKEY, ML_Channel (int, at least 2 digits), BId,
 * ML_SkipBindUser (boolean), ML_isSupportOffline (boolean), ML_SDK_VERSION_CODE, and the optional
 * Ext_Channel (int), Ext_APPKEY, Ext_URL, weixin_AppId, ML_Service_Url, Cafe_CafeId,
 * Cafe_ClientId, Lounge_ClientId, Lounge_Id, float_isKorea;</li>
 * <li>plugins (any section, usually melredor): ML_PLUGIN_USER, ML_PLUGIN_PAY, ML_PLUGIN_PUSH,
 * ML_PLUGIN_SHARE, ML_PLUGIN_ANALYTICS, ML_PLUGIN_DOWNLOAD, ML_PLUGIN_DATAREPORT, each a class
 * name built through its (Activity) constructor;</li>
 * <li>google: google_web_client_id, google_billing_public_key, google_product_id (comma list,
 * required), google_subproduct_id, Reg_AppToken, adJust_app_token;</li>
 * <li>appsFlyer: AF_Report, AF_Report_CreateRole (booleans) and the Adjust event tokens
 * Adjust_First, Adjust_Login, Adjust_Register, Adjust_Day&lt;N&gt;, Adjust_CreateRole,
 * Adjust_Upgrade, Adjust_CheckOut, Adjust_Purchase, Adjust_FirstPurchase.</li>
 * </ul>
 */
public class MLPluginFactory {
    public static final String CONFIG_FILE = "ml_sdk_config.json";

    public static final int TYPE_USER = 1;
    public static final int TYPE_PAY = 2;
    public static final int TYPE_PUSH = 3;
    public static final int TYPE_SHARE = 4;
    public static final int TYPE_ANALYTICS = 5;
    public static final int TYPE_DOWNLOAD = 6;
    public static final int TYPE_DATAREPORT = 7;

    private static final String[] PLUGIN_KEYS = {null, "ML_PLUGIN_USER", "ML_PLUGIN_PAY", "ML_PLUGIN_PUSH",
            "ML_PLUGIN_SHARE", "ML_PLUGIN_ANALYTICS", "ML_PLUGIN_DOWNLOAD", "ML_PLUGIN_DATAREPORT"};

    private static MLPluginFactory instance;

    private final Map<Integer, String> plugins = new HashMap<Integer, String>();

    private MLPluginFactory() {
    }

    public static MLPluginFactory getInstance() {
        if (instance == null) {
            instance = new MLPluginFactory();
        }
        return instance;
    }

    /**
     * Returns null when the settings file cannot be read.
     */
    public MLSDKParams getSDKParams(Context context) {
        Map configs = MLSDKTools.getAssetPropConfig(context, CONFIG_FILE, true);
        if (configs == null) {
            Log.e(MLSDK.TAG, "can not read the settings file " + CONFIG_FILE);
            return null;
        }
        return new MLSDKParams(configs);
    }

    /**
     * The application's meta-data; an empty Bundle when it has none.
     */
    public Bundle getMetaData(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                return metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new Bundle();
    }

    /**
     * Reads the plugin class names from the settings file.
     */
    public void loadPluginInfo(Context context) {
        plugins.clear();
        MLSDKParams params = getSDKParams(context);
        if (params == null) {
            return;
        }
        for (int type = TYPE_USER; type < PLUGIN_KEYS.length; type++) {
            String name = params.getString(PLUGIN_KEYS[type]);
            if (name != null && name.length() > 0) {
                plugins.put(type, name);
            }
        }
    }

    /**
     * Builds the plugin of the given type through its (Activity) constructor with the SDK's
     * activity; null when none is configured or it cannot be built.
     */
    public Object initPlugin(int type) {
        String name = plugins.get(type);
        if (name == null) {
            Log.d(MLSDK.TAG, "no plugin of type " + type);
            return null;
        }
        try {
            return Class.forName(name).getConstructor(Activity.class).newInstance(MLSDK.getInstance().getContext());
        } catch (Exception e) {
            Log.e(MLSDK.TAG, "can not build plugin " + name, e);
            return null;
        }
    }
}
