/*
 * A static session slot guarded by the class lock, plus logging of a web view's URL per instance.
 * When withSession is set, the stored session is appended after a space.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

/**
 * Keeps the config's session, and for a web-view tracker tells when a tracked page is ready.
 */
final class SessionUtils {

    private static Session stored;

    private final String name;
    private final boolean withSession;

    SessionUtils(String name, boolean withSession) {
        this.name = name;
        this.withSession = withSession;
    }

    static synchronized void store(Session session) {
        stored = session;
    }

    static synchronized Session getStored() {
        return stored;
    }

    final void notifyReady(WebView webView) {
        Logger.log(name, webView.getUrl() + (withSession ? " " + getStored() : ""));
    }
}
