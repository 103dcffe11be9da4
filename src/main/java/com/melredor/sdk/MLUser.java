package com.melredor.sdk;

/**
 * A user (login) plugin, built by MLPluginFactory and driven through plugin.UMLUser.
 */
public interface MLUser {
    boolean isSupportMethod(String methodName);

    void login();

    void loginCustom(String customData);

    void logout();

    void switchLogin();

    void exit();

    void loginResponse(String response);

    void postGiftCode(String code);

    void realNameRegister(MLRealNameInfoListener listener);

    void submitExtraData(MLUserExtraData extraData);

    void customExtraData(String customData);

    void customAdExtraData(MLAdData adData);

    void showAccountCenter();
}
