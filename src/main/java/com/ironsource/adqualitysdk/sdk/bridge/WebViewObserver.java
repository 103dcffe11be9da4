/*
 * Keeps one observer per WebView and relays page events from it to any number of listeners. When
 * created, the observer wraps the view in a WebViewHelper and installs a page client and a chrome
 * client, both of which call back into it. Those callbacks are fanned out to each registered
 * listener. The scheme field is read by WebViewPageClient to pick out bridge messages among URL
 * loads.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class WebViewObserver implements WebViewListener {

    /**
     * WebViewHelper instances are keyed by view, and the WeakHashMap holds those keys weakly.
     */
    private static Map<WebView, WebViewObserver> pool = new WeakHashMap();

    private WebViewHelper service;
    private Set<WebViewListener> listeners = new HashSet();
    /**
     * Prefix that marks a URL as a bridge message; it is set once, when the observer is created.
     */
    String scheme;

    private WebViewObserver(WebView webView, String schemeValue) {
        scheme = schemeValue;
        service = new WebViewHelper(webView);
        WebViewPageClient pageClient = new WebViewPageClient(this);
        service.setPageClient(pageClient);
        WebViewChromeClient chromeClient = new WebViewChromeClient(this);
        service.setChromeClient(chromeClient);
    }

    /**
     * The scheme argument is used only when no observer exists yet for the view. A later call with
     * a different scheme returns the existing observer, which keeps its original scheme.
     */
    public static WebViewObserver forView(WebView webView, String scheme) {
        WebViewObserver poolItem = pool.get(webView);
        if (poolItem == null) {
            poolItem = new WebViewObserver(webView, scheme);
            pool.put(webView, poolItem);
        }
        return poolItem;
    }

    /**
     * Installs a new page client, so its loading, loaded and baseUrl state starts over.
     */
    public final void registerPageClient() {
        WebViewPageClient pageClient = new WebViewPageClient(this);
        service.setPageClient(pageClient);
    }

    /**
     * Installs a new chrome client, resetting its loaded flag so onPageReady can fire again at the
     * next 100% progress.
     */
    public final void registerChromeClient() {
        WebViewChromeClient chromeClient = new WebViewChromeClient(this);
        service.setChromeClient(chromeClient);
    }

    public final void addListener(WebViewListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(WebViewListener listener) {
        listeners.remove(listener);
    }

    public final boolean isReady() {
        return service.isReady();
    }

    public final WebView getWebView() {
        return service.getWebView();
    }

    public final RequestRegistry.Callback2 getSession() {
        return service.getCallback();
    }

    @Override
    public final void onPageReady(WebView webView) {
        // Each dispatch iterates over a copy of the set, so a listener may add or remove listeners
        // during its callback without breaking the loop. The same holds for the three methods
        // below.
        Set<WebViewListener> listenersCopy = new HashSet(listeners);
        for (WebViewListener listener : listenersCopy) {
            // The HashSet accepts null, so null entries are skipped here rather than called.
            if (listener != null) {
                listener.onPageReady(webView);
            }
        }
    }

    @Override
    public final void onMessage(WebView webView, String str, String str2) {
        Set<WebViewListener> listenersCopy = new HashSet(listeners);
        for (WebViewListener listener : listenersCopy) {
            if (listener != null) {
                listener.onMessage(webView, str, str2);
            }
        }
    }

    @Override
    public final void onLoadChanged(WebView webView, String str, boolean z) {
        Set<WebViewListener> listenersCopy = new HashSet(listeners);
        for (WebViewListener listener : listenersCopy) {
            if (listener != null) {
                listener.onLoadChanged(webView, str, z);
            }
        }
    }

    @Override
    public final void onNavigate(WebView webView, String str) {
        Set<WebViewListener> listenersCopy = new HashSet(listeners);
        for (WebViewListener listener : listenersCopy) {
            if (listener != null) {
                listener.onNavigate(webView, str);
            }
        }
    }

}
