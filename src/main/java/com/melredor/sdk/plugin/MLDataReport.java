/*
 * Singleton that forwards user and pay events to whatever plugin the factory builds for data
 * reporting, checking the plugin's type on every call. init must run first. Until it does, or when
 * the factory builds nothing or another type, every forward does nothing and isSupport is false.
 */
package com.melredor.sdk.plugin;

import com.melredor.sdk.MLPay;
import com.melredor.sdk.MLPayParams;
import com.melredor.sdk.MLPluginFactory;
import com.melredor.sdk.MLUser;
import com.melredor.sdk.MLUserExtraData;

/**
 * Mirrors the user and pay calls to the data-report plugin named in the settings
 * (ML_PLUGIN_DATAREPORT): an MLUser for the user calls and an MLPay for pay. Without one nothing
 * is supported.
 */
public class MLDataReport {
    private static MLDataReport instance;
    /**
     * Kept as Object because the plugin may be an MLUser, an MLPay or both; the casts are made on
     * each call.
     */
    private Object reporter;

    public static MLDataReport getInstance() {
        if (instance == null) {
            instance = new MLDataReport();
        }
        return instance;
    }

    private MLDataReport() {
    }

    public void init() {
        this.reporter = MLPluginFactory.getInstance().initPlugin(MLPluginFactory.TYPE_DATAREPORT);
    }

    public boolean isSupport(String methodName) {
        // A plugin that is both types counts as supporting a method if either side supports it.
        if (this.reporter instanceof MLUser && ((MLUser) this.reporter).isSupportMethod(methodName)) {
            return true;
        }
        return this.reporter instanceof MLPay && ((MLPay) this.reporter).isSupportMethod(methodName);
    }

    private MLUser user() {
        // Returns null before init or when the plugin is not an MLUser, and every user forward
        // below tests for that null.
        return this.reporter instanceof MLUser ? (MLUser) this.reporter : null;
    }

    public void login() {
        if (user() != null) {
            user().login();
        }
    }

    public void logout() {
        if (user() != null) {
            user().logout();
        }
    }

    public void switchLogin() {
        if (user() != null) {
            user().switchLogin();
        }
    }

    public void exit() {
        if (user() != null) {
            user().exit();
        }
    }

    public void loginResponse(String response) {
        if (user() != null) {
            user().loginResponse(response);
        }
    }

    public void submitExtraData(MLUserExtraData extraData) {
        if (user() != null) {
            user().submitExtraData(extraData);
        }
    }

    public void customExtraData(String customData) {
        if (user() != null) {
            user().customExtraData(customData);
        }
    }

    public void pay(MLPayParams payParams) {
        // Pay goes only through the MLPay side, so a plugin that is only an MLUser ignores it.
        if (this.reporter instanceof MLPay) {
            ((MLPay) this.reporter).pay(payParams);
        }
    }
}
