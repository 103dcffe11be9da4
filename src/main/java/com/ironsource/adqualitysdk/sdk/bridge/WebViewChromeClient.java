/*
 * Passes two WebView events to the observer: JavaScript prompt text is forwarded as a navigation,
 * and the first time progress reaches 100 is reported as page ready.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebViewChromeClient extends WebChromeClient {
    private boolean loaded = false;
    private WebViewObserver observer;

    WebViewChromeClient(WebViewObserver observer) {
        this.observer = observer;
    }

    /**
     * The prompt message is forwarded through onNavigate. Returning false tells the WebView that
     * the prompt was not handled here.
     */
    @Override
    public final boolean onJsPrompt(WebView webView, String str, String str2, String str3, JsPromptResult jsPromptResult) {
        observer.onNavigate(webView, str2);
        return false;
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        // The loaded flag makes this fire only once per client instance;
        // WebViewObserver.registerChromeClient installs a fresh instance, which allows it to fire
        // again.
        if (i == 100 && !loaded) {
            loaded = true;
            observer.onPageReady(webView);
        }
    }
}
