package com.melredor.sdk;

/**
 * An MLUser that supports nothing and ignores every call; plugins override what they support.
 */
public class MLUserAdapter implements MLUser {
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    public void login() {
    }

    public void loginCustom(String customData) {
    }

    public void logout() {
    }

    public void switchLogin() {
    }

    public void exit() {
    }

    public void loginResponse(String response) {
    }

    public void postGiftCode(String code) {
    }

    public void realNameRegister(MLRealNameInfoListener listener) {
    }

    public void submitExtraData(MLUserExtraData extraData) {
    }

    public void customExtraData(String customData) {
    }

    public void customAdExtraData(MLAdData adData) {
    }

    public void showAccountCenter() {
    }
}
