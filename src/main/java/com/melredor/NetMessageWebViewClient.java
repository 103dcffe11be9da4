/*
 * Every link navigation is passed to NetMessageActivity.openUrl, and returning true stops the web
 * view from loading the link itself.
 */
package com.melredor;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// 公告页里的链接交给外部应用打开，打不开时通知页面
final class NetMessageWebViewClient extends WebViewClient {
    final NetMessageActivity activity;

    NetMessageWebViewClient(NetMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        NetMessageActivity.openUrl(activity, url);
        return true;
    }
}
