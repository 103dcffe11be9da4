package com.melredor;

import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class DialogChromeClient extends WebChromeClient {
    final WebCustomDiaLog.Builder dialog;

    DialogChromeClient(WebCustomDiaLog.Builder dialog) {
        this.dialog = dialog;
    }

    @Override // android.webkit.WebChromeClient
    public final void onReceivedTitle(WebView webView, String str) {
        super.onReceivedTitle(webView, str);
        if (Build.VERSION.SDK_INT < 23 && (str.contains("404") || str.contains("500") || str.contains("Error"))) {
            this.dialog.showErrorPage(webView);
        }
    }
}
