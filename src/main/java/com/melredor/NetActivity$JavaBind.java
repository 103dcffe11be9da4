package com.melredor;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.melredor.sdk.MLPayParams;

public class NetActivity$JavaBind {
    final NetActivity activity;

    public NetActivity$JavaBind(NetActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void close() {
        Log.d("NetActivityUtils","JavaBind:close");
        activity.finish();
    }

    @JavascriptInterface
    public void openGooglePay(String payExt) {
        Log.d("NetActivityUtils","JavaBind:openGooglePay:" + payExt);
        if (activity.googlePayOpened) return;
        activity.googlePayOpened = true;
        if (MLOrderTask.payParams != null) {
            MLPayParams payParams = MLOrderTask.payParams;
            payParams.setExtension(payExt);
            MelreDorPay.getInstance().channelPay(payParams);
            activity.handler.postDelayed(new FinishActivityRunnable(this), 1000);
        }
    }
}
