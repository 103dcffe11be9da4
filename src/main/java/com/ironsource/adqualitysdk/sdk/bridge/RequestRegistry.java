package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class RequestRegistry {
    Map<String, RequestEntry> sessions = new HashMap<>();

    public interface Callback2 extends Callback {}

    public RequestRegistry() {
        new Handler(Looper.getMainLooper());
    }

    final void createSession(String sessionId) {
        this.sessions.put(sessionId, new RequestEntry(sessionId));
    }

    public final synchronized boolean isIdle() {
        for (RequestEntry entry : new ArrayList<>(this.sessions.values())) {
            if (entry.isPending()) {
                return false;
            }
        }
        return true;
    }

    final String getSessionValue(String sessionId) {
        RequestEntry session;
        Map<String, RequestEntry> sessions2 = this.sessions;
        if (sessions2 != null) {
            session = sessions2.get(sessionId);
        } else {
            session = null;
        }
        if (session != null) {
            return session.getValue();
        }
        return null;
    }
}
