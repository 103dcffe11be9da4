package com.melredor.sdk;

import android.graphics.Bitmap;

import com.melredor.sdk.verify.MelreDorToken;

import java.util.Map;

/**
 * The game's callbacks from the SDK. Codes given to onResult: 1 init ok, 4 login ok, 5 login
 * fail, 10 pay ok, 11 pay fail.
 */
public interface MelreDorListener {
    void onResult(int code, String msg);

    void onInitResult(MLInitResult initResult);

    void onLoginResult(Map map);

    void onAuthResult(MelreDorToken token);

    void onPayResult(MLPayResult payResult);

    void onCustomData(String msg);

    void onLogout();

    void onSwitchAccount(Map map);

    void onSwitchAccount();

    void onScreenCapturer(IScreenCapturerCallBack callBack);

    Bitmap onBitmap();
}
