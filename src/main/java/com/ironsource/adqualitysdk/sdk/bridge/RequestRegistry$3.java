package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Map;

final class RequestRegistry$3 extends Task2 {
    private String sessionId;
    private RequestRegistry registry;
    private RequestEntry.EntryHandler handler;

    RequestRegistry$3(RequestRegistry registry, String str, RequestEntry.EntryHandler handler) {
        this.registry = registry;
        this.sessionId = str;
        this.handler = handler;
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
            s.setHandler(this.handler);
        }
    }
}
