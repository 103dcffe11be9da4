package com.melredor;

import android.webkit.JavascriptInterface;

public class NetMessageActivity$JavaBind {
    final NetMessageActivity activity;

    public NetMessageActivity$JavaBind(NetMessageActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void close() {
        activity.finish();
    }
}
