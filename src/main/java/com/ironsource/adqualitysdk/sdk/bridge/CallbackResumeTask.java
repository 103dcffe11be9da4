/*
 * Holds a Callback2, a JSONObject and two objects from its constructor, and when run as a Task
 * passes them in the same order to callback.onResume, deferring the call to the running thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.bridge.RequestRegistry.Callback2;
import org.json.JSONObject;

final class CallbackResumeTask extends Task {
    private Callback2 callback;
    private JSONObject object;
    private Object first;
    private Object second;

    CallbackResumeTask(Callback2 callback, JSONObject object, Object first, Object second) {
        this.callback = callback;
        this.object = object;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        callback.onResume(object, first, second);
    }
}
