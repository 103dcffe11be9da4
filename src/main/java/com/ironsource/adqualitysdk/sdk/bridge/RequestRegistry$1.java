package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Map;

final class RequestRegistry$1 extends Task2 {
    private String sessionId;
    private RequestRegistry registry;
    private ChannelManager channel;
    private boolean flag;

    RequestRegistry$1(RequestRegistry registry, String str, ChannelManager channel, boolean flag) {
        this.registry = registry;
        this.sessionId = str;
        this.channel = channel;
        this.flag = flag;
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
            s.attach(this.channel);
        }
    }
}
