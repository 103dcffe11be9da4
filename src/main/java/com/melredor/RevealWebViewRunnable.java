/*
 * When run, sets the stored web view to VISIBLE. As a Runnable it can be posted, so the view
 * appears after a delay or on the UI thread instead of at once.
 */
package com.melredor;

import android.view.View;
import android.webkit.WebView;

final class RevealWebViewRunnable implements Runnable {
    final WebCustomDiaLog.Builder dialog;
    final WebView webView;

    RevealWebViewRunnable(WebCustomDiaLog.Builder dialog, WebView webView) {
        this.dialog = dialog;
        this.webView = webView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.webView.setVisibility(View.VISIBLE);
    }
}
