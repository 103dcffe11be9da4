package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Map;

final class RequestRegistry$2 extends Task2 {
    private String sessionId;
    private RequestRegistry registry;
    private RequestEntry.Listener listener;

    RequestRegistry$2(RequestRegistry registry, String str, RequestEntry.Listener listener) {
        this.registry = registry;
        this.sessionId = str;
        this.listener = listener;
    }

    @Override
    public final void run() {
        RequestEntry s;
        Map<String, RequestEntry> sessions = this.registry.sessions;
        if (sessions != null) {
            s = sessions.get(this.sessionId);
        }
        else {
            s = null;
        }
        if (s != null) {
            s.addListener(this.listener);
        }
    }
}
