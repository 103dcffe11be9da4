package com.melredor;

import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melredor.sdk.log.LogUtil;

final class DialogWebViewClient extends WebViewClient {
    final WebCustomDiaLog.Builder dialog;

    DialogWebViewClient(WebCustomDiaLog.Builder dialog) {
        this.dialog = dialog;
    }

    @Override // android.webkit.WebViewClient
    @Deprecated
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        LogUtil.d("onReceivedError ========== " + str + i);
        webView.loadUrl("about:blank");
        new Handler().postDelayed(new ErrorPageReloader(this, webView), 80);
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        LogUtil.d("onPageFinished ========== ");
        super.onPageFinished(webView, str);
        this.dialog.loadingFinished = true;
        this.dialog.hideErrorPage(webView);
        this.dialog.contentData = str;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        if (this.dialog.loadingFinished) {
            this.dialog.clearErrorPage();
        }
        this.dialog.loadingFinished = false;
        super.onPageStarted(webView, str, bitmap);
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        LogUtil.d("shouldOverrideUrlLoading ========== " + str);
        if (str.endsWith(".apk")) {
            WebCustomDiaLog.Builder.openDownload(str);
            return true;
        } else if (str.equals(this.dialog.contentData)) {
            return super.shouldOverrideUrlLoading(webView, str);
        } else {
            webView.loadUrl(str);
            return true;
        }
    }
}
