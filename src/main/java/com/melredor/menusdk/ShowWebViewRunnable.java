package com.melredor.menusdk;

import android.view.View;
import android.webkit.WebView;

final class ShowWebViewRunnable implements Runnable {
    private final KFActivity activity;
    private final WebView  mWebView;

    ShowWebViewRunnable(KFActivity activity,WebView mWebView){
        this.activity = activity;
        this.mWebView = mWebView;
    }

    public void run() {
        mWebView.setVisibility(View.VISIBLE);
    }
}
