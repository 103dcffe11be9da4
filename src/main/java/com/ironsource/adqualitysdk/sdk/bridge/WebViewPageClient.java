/*
 * Turns WebView page-load callbacks into observer events and tracks whether a page is loading, has
 * finished, and which URL it started from. A URL that begins with the observer's scheme is
 * consumed as a message: the scheme prefix is stripped, the rest goes to onMessage, and the load
 * is cancelled. Any other navigation is reported through onLoadChanged, with a readiness flag
 * computed from the tracked state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewPageClient extends WebViewClient {
    private boolean loading = false;
    private boolean loaded = false;
    private String baseUrl = null;
    private WebViewObserver observer;

    WebViewPageClient(WebViewObserver observer) {
        this.observer = observer;
    }

    /**
     * Both the start and the finish of a page load are reported as onPageReady.
     */
    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        observer.onPageReady(webView);
        loading = true;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        observer.onPageReady(webView);
        loading = false;
        loaded = true;
        // baseUrl is recorded only at the first finished load; later loads leave it alone unless
        // handleUrl resets it.
        if (baseUrl == null) {
            baseUrl = webView.getOriginalUrl();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Returning true cancels the WebView load of a bridge-message URL.
        if (handleUrl(webView, str)) {
            return true;
        }
        if (baseUrl == null) {
            baseUrl = webView.getOriginalUrl();
        }
        // Readiness is computed before loaded and loading are reset below, so it reflects the
        // state from before this navigation.
        observer.onLoadChanged(webView, str, isPageReady(webView));
        loaded = true;
        loading = false;
        return false;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // The newer request-based callback delegates to the String version, so both paths follow
        // the same rules.
        return shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
    }

    private boolean isPageReady(WebView webView) {
        // A navigation counts as ready when a load is in progress after an earlier one finished,
        // or when the current original URL differs from the recorded baseUrl.
        return (loading && loaded) || (webView.getOriginalUrl() != null && baseUrl != null && !webView.getOriginalUrl().equals(baseUrl));
    }

    private boolean handleUrl(WebView webView, String str) {
        if (!str.startsWith(observer.scheme)) {
            return false;
        }
        // Resets the base to the current original URL, so later navigations are compared against
        // the page that sent the message.
        baseUrl = webView.getOriginalUrl();
        String substring = str.substring(observer.scheme.length());
        observer.onMessage(webView, observer.scheme, substring);
        return true;
    }
}
