/*
 * Wraps a pay plugin obtained from MLPluginFactory and forwards calls to it. init must run first:
 * until then each call returns false or does nothing.
 */
package com.melredor.sdk.plugin;

import android.app.Activity;

import com.melredor.sdk.MLPay;
import com.melredor.sdk.MLPayParams;
import com.melredor.sdk.MLPluginFactory;
import com.melredor.sdk.impl.MLSimpleDefaultPay;

import java.util.Map;

public class UMLPay {
    protected MLPay payPlugin;

    protected UMLPay() {
    }

    public void init() {
        // The factory result replaces any earlier plugin. A null result is replaced by
        // MLSimpleDefaultPay, so after init payPlugin is never null.
        this.payPlugin = (MLPay) MLPluginFactory.getInstance().initPlugin(MLPluginFactory.TYPE_PAY);
        if (this.payPlugin == null) {
            this.payPlugin = new MLSimpleDefaultPay();
        }
    }

    public boolean isSupport(String methodName) {
        if (this.payPlugin == null) {
            return false;
        }
        return this.payPlugin.isSupportMethod(methodName);
    }

    protected void pay(MLPayParams payInfo) {
        if (this.payPlugin == null) {
            return;
        }
        this.payPlugin.pay(payInfo);
    }

    public void toChannelPayExt(Activity activity, MLPayParams payParams, Map channelParamsMap) {
        if (this.payPlugin == null) {
            return;
        }
        this.payPlugin.toChannelPayExt(activity, payParams, channelParamsMap);
    }
}
