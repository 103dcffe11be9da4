/*
 * Callbacks for one web view's page lifecycle and page messages; each call names the WebView it
 * concerns.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

/**
 * Told of a web view's page loads and of the messages its page sends.
 */
public interface WebViewListener {

    void onPageReady(WebView webView);

    void onMessage(WebView webView, String scheme, String message);

    void onLoadChanged(WebView webView, String url, boolean flagged);

    void onNavigate(WebView webView, String message);
}
