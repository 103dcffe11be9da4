package com.melredor.sdk.impl;

import android.app.Activity;

import com.melredor.sdk.MLPay;
import com.melredor.sdk.MLPayParams;
import com.melredor.sdk.MLSDK;

import java.util.Map;

/**
 * The pay plugin used when the settings name none: a payment fails at once.
 */
public class MLSimpleDefaultPay implements MLPay {
    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public void pay(MLPayParams payParams) {
        MLSDK.getInstance().onResult(11, "pay fail: no pay plugin");
    }

    @Override
    public void toChannelPayExt(Activity activity, MLPayParams payParams, Map channelParams) {
        pay(payParams);
    }
}
