/*
 * Thin holder around one WebView. The two setters install the page and chrome clients directly on
 * it, replacing any set before, and readiness is read from the view's current URL.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Installs the observer's clients on a web view.
 */
final class WebViewHelper {

    private final WebView webView;
    private RequestRegistry.Callback2 callback;

    WebViewHelper(WebView webView) {
        this.webView = webView;
    }

    final void setPageClient(WebViewClient client) {
        webView.setWebViewClient(client);
    }

    final void setChromeClient(WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    // Ready once a page has been loaded.
    final boolean isReady() {
        // A web view that has no URL yet reports false.
        return webView.getUrl() != null;
    }

    final WebView getWebView() {
        return webView;
    }

    // The view-state callback of the web view; none is set for a plain web view.
    final RequestRegistry.Callback2 getCallback() {
        return callback;
    }
}
