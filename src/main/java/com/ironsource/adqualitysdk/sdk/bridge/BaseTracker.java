/*
 * The default handlers log under String.valueOf(getPageUrl(view)), which is "null" unless a
 * subclass overrides getPageUrl. track pairs a posted CallbackEnterTask with sendEvent, send pairs
 * a posted CallbackExitTask with dispatchEvent, and the forms without a callback only call the
 * handler.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * Takes the events of a tracked view: events come to its view-state callback when it has one, and
 * are written to the SDK's log under the page's URL.
 */
public abstract class BaseTracker {

    public String getPageUrl(Object view) {
        return null;
    }

    /**
     * Overriding a handler replaces the logging on its path: sendEvent serves both track forms,
     * dispatchEvent serves send and dispatch.
     */
    public void sendEvent(JSONObject data, Object view, Object state) {
        Logger.log(String.valueOf(getPageUrl(view)), String.valueOf(data));
    }

    public void dispatchEvent(JSONObject data, Object view, Object state) {
        Logger.log(String.valueOf(getPageUrl(view)), String.valueOf(data));
    }

    final void track(JSONObject data, Object view, RequestRegistry.Callback2 callback, Object state) {
        // A null callback skips the post; the event is still handled.
        if (callback != null) {
            MainThreadPoster.postToMainThread(new CallbackEnterTask(callback, data, view, state));
        }
        sendEvent(data, view, state);
    }

    final void track(JSONObject data, Object view, Object state) {
        sendEvent(data, view, state);
    }

    final void send(JSONObject data, Object view, RequestRegistry.Callback2 callback, Object state) {
        if (callback != null) {
            MainThreadPoster.postToMainThread(new CallbackExitTask(callback, data, view, state));
        }
        dispatchEvent(data, view, state);
    }

    final void dispatch(JSONObject data, Object view, WebViewListener listener, Object state) {
        dispatchEvent(data, view, state);
    }
}
