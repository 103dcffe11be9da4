package com.melredor;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.melredor.sdk.log.LogUtil;
import com.melredor.sdk.utils.MLWebViewClient;

class NetActivity$NetWebViewClient extends MLWebViewClient {
    NetActivity activity;


    @Override
    public void onPageFinished(WebView webView, String s) {
        Log.d("NetActivityUtils","onPageFinished");
        super.onPageFinished(webView, s);
    }

    @Override
    public void onPageStarted(WebView webView, final String url, Bitmap bitmap) {
        Log.d("NetActivityUtils","onPageStarted");
        if (!activity.weixinOpened && url.startsWith("weixin")) {
            activity.weixinOpened = true;
            activity.webView.setVisibility(View.INVISIBLE);
            activity.handleUrl(url);
        }
        else {
            super.onPageStarted(webView, url, bitmap);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Log.d("NetActivityUtils","shouldOverrideUrlLoading:" + url);
        if (url.equals("")) return false;
        try {
            if (url.startsWith("http:") || url.startsWith("https")) {
                return false;
            } else {
                activity.handleUrl(url);
                return true;
            }
        } catch (Exception e) {
            Log.e("NetActivityUtils","msg:" +  e.getMessage());
            return false;
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        LogUtil.d("onReceivedSslError"+error.getUrl());
        super.onReceivedSslError(view, handler, error);
    }
}
