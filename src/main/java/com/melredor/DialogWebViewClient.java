/*
 * Runs the dialog's web view through each load and shares two fields with the dialog:
 * loadingFinished, set false when a page starts and true when it finishes, and contentData, the
 * last finished URL. A load error blanks the view and shows the error page a little later. Links
 * ending in .apk go to the dialog's download handler, and other new URLs load in this same view.
 */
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
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        LogUtil.d("onReceivedError ========== " + description + errorCode);
        webView.loadUrl("about:blank");
        // The error page is shown from a posted runnable 80 ms later, not here; new Handler()
        // binds to the calling thread's looper.
        new Handler().postDelayed(new ErrorPageReloader(this, webView), 80);
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        LogUtil.d("onPageFinished ========== ");
        super.onPageFinished(webView, url);
        this.dialog.loadingFinished = true;
        this.dialog.hideErrorPage(webView);
        this.dialog.contentData = url;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        // Only a start that follows a finished load clears the error page; a start during an
        // unfinished load leaves it as it is.
        if (this.dialog.loadingFinished) {
            this.dialog.clearErrorPage();
        }
        this.dialog.loadingFinished = false;
        super.onPageStarted(webView, url, favicon);
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        LogUtil.d("shouldOverrideUrlLoading ========== " + url);
        if (url.endsWith(".apk")) {
            WebCustomDiaLog.Builder.openDownload(url);
            return true;
        } else if (url.equals(this.dialog.contentData)) {
            return super.shouldOverrideUrlLoading(webView, url);
        } else {
            webView.loadUrl(url);
            return true;
        }
    }
}
