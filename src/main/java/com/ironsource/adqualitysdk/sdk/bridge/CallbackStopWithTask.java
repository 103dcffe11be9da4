package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.bridge.RequestRegistry.Callback2;
import org.json.JSONObject;

final class CallbackStopWithTask extends Task {
    private Callback2 callback;
    private JSONObject object;
    private Object first;
    private Object second;
    private Object third;

    CallbackStopWithTask(Callback2 param1, JSONObject param2, Object param3, Object param4, Object param5) {
        this.callback = param1;
        this.object = param2;
        this.first = param3;
        this.second = param4;
        this.third = param5;
    }

    @Override
    public final void run() {
        callback.onStopWith(object, first, second, third);
    }
}
