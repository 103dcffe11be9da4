/*
 * The deferred step of a load error: when run, it reaches the dialog through the client and shows
 * its error page in the stored web view.
 */
package com.melredor;

import android.webkit.WebView;

final class ErrorPageReloader implements Runnable {
    final DialogWebViewClient client;
    final WebView webView;

    ErrorPageReloader(DialogWebViewClient dialogWebViewClient, WebView webView) {
        this.client = dialogWebViewClient;
        this.webView = webView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.client.dialog.showErrorPage(this.webView);
    }
}
