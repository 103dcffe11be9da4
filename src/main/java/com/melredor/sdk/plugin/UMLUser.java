/*
 * Forwards account actions to an MLUser plugin from MLPluginFactory. After most of them it also
 * informs MLDataReport, but only when that report says it supports the method's name. getInstance
 * shares one object, and init must be called on it first; until then each call returns false or
 * does nothing.
 */
package com.melredor.sdk.plugin;

import android.os.Handler;

import com.melredor.sdk.MLAdData;
import com.melredor.sdk.MLPluginFactory;
import com.melredor.sdk.MLRealNameInfoListener;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MLUser;
import com.melredor.sdk.MLUserExtraData;
import com.melredor.sdk.impl.MLSimpleDefaultUser;

public class UMLUser {
    private static UMLUser instance = null;
    private MLUser user;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static UMLUser getInstance() {
        if (instance == null) {
            instance = new UMLUser();
        }
        return instance;
    }

    protected UMLUser() {
    }

    public void init() {
        // The same fallback as the pay wrapper: a null plugin from the factory is replaced by
        // MLSimpleDefaultUser.
        this.user = (MLUser) MLPluginFactory.getInstance().initPlugin(MLPluginFactory.TYPE_USER);
        if (this.user == null) {
            this.user = new MLSimpleDefaultUser();
        }
    }

    public boolean isSupport(String methodName) {
        if (this.user == null) {
            return false;
        }
        return this.user.isSupportMethod(methodName);
    }

    public void login() {
        if (this.user == null) {
            return;
        }
        // If there is no public key and offline mode is not supported, login is postponed. A
        // LoginRetryTask is posted for one second later, and neither the plugin login nor the
        // report runs on this call. new Handler() binds to the calling thread's Looper, so this
        // must run on a thread that has one, such as the main thread.
        if (MLSDK.getInstance().getPublicKey() == null && !MLSDK.getInstance().isSupportOffline()) {
            new Handler().postDelayed(new LoginRetryTask(this), 1000L);
            return;
        }
        this.user.login();
        if (MLDataReport.getInstance().isSupport("login")) {
            MLDataReport.getInstance().login();
        }
    }

    /**
     * A login with a given id goes straight to loginCustom. It skips the public-key wait and the
     * data report.
     */
    public void login(String loginUin) {
        if (this.user == null) {
            return;
        }
        this.user.loginCustom(loginUin);
    }

    public void logout() {
        if (this.user == null) {
            return;
        }
        this.user.logout();
        if (MLDataReport.getInstance().isSupport("logout")) {
            MLDataReport.getInstance().logout();
        }
    }

    public void switchLogin() {
        if (this.user == null) {
            return;
        }
        this.user.switchLogin();
        if (MLDataReport.getInstance().isSupport("switchLogin")) {
            MLDataReport.getInstance().switchLogin();
        }
    }

    public void exit() {
        if (this.user == null) {
            return;
        }
        this.user.exit();
        if (MLDataReport.getInstance().isSupport("exit")) {
            MLDataReport.getInstance().exit();
        }
    }

    public void loginResponse(String response) {
        if (this.user == null) {
            return;
        }
        // The plugin gets the raw response first, then the report gets the same string.
        this.user.loginResponse(response);
        if (MLDataReport.getInstance().isSupport("loginResponse")) {
            MLDataReport.getInstance().loginResponse(response);
        }
    }

    public void postGiftCode(String code) {
        if (this.user == null) {
            return;
        }
        this.user.postGiftCode(code);
    }

    public void realNameRegister(MLRealNameInfoListener listener) {
        if (this.user == null) {
            return;
        }
        this.user.realNameRegister(listener);
    }

    public void submitExtraData(final MLUserExtraData extraData) {
        if (this.user == null) {
            return;
        }
        // Extra data goes to three places in order: the plugin, then MLSDK itself, then the report
        // if it supports "submitExtraData".
        this.user.submitExtraData(extraData);
        MLSDK.getInstance().submitExtraData(extraData);
        if (MLDataReport.getInstance().isSupport("submitExtraData")) {
            MLDataReport.getInstance().submitExtraData(extraData);
        }
    }

    public void customExtraData(String customData) {
        if (this.user == null) {
            return;
        }
        this.user.customExtraData(customData);
        if (MLDataReport.getInstance().isSupport("customExtraData")) {
            MLDataReport.getInstance().customExtraData(customData);
        }
    }

    public void customAdExtraData(MLAdData mlAdData) {
        if (this.user == null) {
            return;
        }
        this.user.customAdExtraData(mlAdData);
    }

    public void showAccountCenter() {
        if (this.user == null) {
            return;
        }
        this.user.showAccountCenter();
    }
}
