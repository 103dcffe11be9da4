package com.melredor.menusdk;

import android.webkit.WebView;

import com.melredor.sdk.log.LogUtil;
import com.melredor.sdk.utils.MLWebViewClient;

final class KfWebViewClient extends MLWebViewClient {

    private final KFActivity activity;

    KfWebViewClient(KFActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
        int scale = (int) (newScale * 100);
        activity.webView.setInitialScale(scale);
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
