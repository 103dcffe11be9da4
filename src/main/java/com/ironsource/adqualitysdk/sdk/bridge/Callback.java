/*
 * Each event comes with its JSON data and two objects. Exit, resume and stop also have a With form
 * that carries a third object, so an implementation must handle both forms of those three events.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * Told of a tracked view's or web page's events, each with its event data and the objects involved.
 */
public interface Callback {

    void onEnter(JSONObject data, Object first, Object second);

    void onExit(JSONObject data, Object first, Object second);

    void onPause(JSONObject data, Object first, Object second);

    void onResume(JSONObject data, Object first, Object second);

    void onStop(JSONObject data, Object first, Object second);

    /**
     * onExit's event with a third object passed along.
     */
    void onExitWith(JSONObject data, Object first, Object second, Object third);

    void onResumeWith(JSONObject data, Object first, Object second, Object third);

    void onStopWith(JSONObject data, Object first, Object second, Object third);
}
