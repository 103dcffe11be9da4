/*
 * Stores a Callback2, a JSONObject and three further objects, and when run as a Task calls
 * callback.onStopWith with all of them in constructor order, deferring the call to whichever
 * thread runs the task.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.bridge.RequestRegistry.Callback2;
import org.json.JSONObject;

final class CallbackStopWithTask extends Task {
    private Callback2 callback;
    private JSONObject object;
    private Object first;
    private Object second;
    private Object third;

    CallbackStopWithTask(Callback2 callback, JSONObject object, Object first, Object second, Object third) {
        this.callback = callback;
        this.object = object;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        callback.onStopWith(object, first, second, third);
    }
}
