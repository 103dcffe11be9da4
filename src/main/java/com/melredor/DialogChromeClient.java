/*
 * Shows the dialog's error page when a loaded page's title contains "404", "500" or "Error", but
 * only on devices older than Marshmallow. The match is a case-sensitive substring test.
 */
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
    public final void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && (title.contains("404") || title.contains("500") || title.contains("Error"))) {
            this.dialog.showErrorPage(webView);
        }
    }
}
