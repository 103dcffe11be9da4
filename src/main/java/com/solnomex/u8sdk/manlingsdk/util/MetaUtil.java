/*
 * Looks up Adjust event tokens by key in the SDK params. init reads these params once, and every
 * getter is one key lookup through token.
 */
package com.solnomex.u8sdk.manlingsdk.util;

import android.app.Activity;

import com.melredor.sdk.MLPluginFactory;
import com.melredor.sdk.MLSDKParams;

/**
 * The Adjust event tokens from the settings file (Adjust_First, Adjust_Login, ...); null when a
 * token is not set.
 */
public class MetaUtil {
    /**
     * Created eagerly and shared by every caller.
     */
    public static MetaUtil _instance = new MetaUtil();

    /**
     * Stays null until init runs, so every getter returns null before init has been given an
     * activity.
     */
    private MLSDKParams params;

    public void init(Activity activity) {
        this.params = MLPluginFactory.getInstance().getSDKParams(activity);
    }

    private String token(String key) {
        return params == null ? null : params.getString(key);
    }

    public String getFirstToken() {
        return token("Adjust_First");
    }

    public String getLoginToken() {
        return token("Adjust_Login");
    }

    public String getRegisterToken() {
        return token("Adjust_Register");
    }

    /**
     * The token of the retention day, e.g. "2" reads Adjust_Day2.
     */
    public String getDayToken(String days) {
        // days is appended exactly as given, so "02" reads Adjust_Day02 and not Adjust_Day2.
        return token("Adjust_Day" + days);
    }

    public String getCreateRoleToken() {
        return token("Adjust_CreateRole");
    }

    public String getUpgradeToken() {
        return token("Adjust_Upgrade");
    }

    public String getCheckOutToken() {
        return token("Adjust_CheckOut");
    }

    public String getPurchaseToken() {
        return token("Adjust_Purchase");
    }

    public String getFirstPurchaseToken() {
        return token("Adjust_FirstPurchase");
    }
}
