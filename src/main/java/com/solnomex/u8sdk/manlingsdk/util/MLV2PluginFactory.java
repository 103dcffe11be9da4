/*
 * Reads boolean switches from the SDK params that MLPluginFactory loads. When there are no params
 * at all, every switch reads as false.
 */
package com.solnomex.u8sdk.manlingsdk.util;

import android.content.Context;

import com.melredor.sdk.MLPluginFactory;
import com.melredor.sdk.MLSDKParams;

/**
 * The analytics switches of the settings file.
 */
public class MLV2PluginFactory {
    /**
     * Holds no state, so the lazily made singleton only saves repeated allocation.
     */
    private static MLV2PluginFactory instance;

    public static MLV2PluginFactory getInstance() {
        if (instance == null) {
            instance = new MLV2PluginFactory();
        }
        return instance;
    }

    /**
     * AF_Report: purchases are reported with their revenue.
     */
    public boolean isAFReport(Context context) {
        // The params are fetched anew on every call rather than cached here.
        MLSDKParams params = MLPluginFactory.getInstance().getSDKParams(context);
        return params != null && params.getBoolean("AF_Report");
    }

    /**
     * AF_Report_CreateRole: the SDK reports create_role itself.
     */
    public boolean isAfReportCreateRole(Context context) {
        MLSDKParams params = MLPluginFactory.getInstance().getSDKParams(context);
        return params != null && params.getBoolean("AF_Report_CreateRole");
    }
}
