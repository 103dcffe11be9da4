package com.melredor.menusdk;

import android.webkit.WebView;

import com.melredor.sdk.log.LogUtil;
import com.melredor.sdk.utils.MLWebViewClient;

final class KfDialogWebViewClient extends MLWebViewClient {

    private final KFDiaLog.Builder builder;

    KfDialogWebViewClient(KFDiaLog.Builder builder){
        this.builder = builder;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.d(url);
        if ((url.startsWith("http:") || url.startsWith("https"))) {
            view.loadUrl(url);
            return false;
        }
        LogUtil.d(url);
        return super.shouldOverrideUrlLoading(view, url);
    }

}
