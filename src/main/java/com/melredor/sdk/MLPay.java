package com.melredor.sdk;

import android.app.Activity;

import java.util.Map;

/**
 * A pay plugin, built by MLPluginFactory and driven through plugin.UMLPay.
 */
public interface MLPay {
    boolean isSupportMethod(String methodName);

    void pay(MLPayParams payParams);

    void toChannelPayExt(Activity activity, MLPayParams payParams, Map channelParams);
}
