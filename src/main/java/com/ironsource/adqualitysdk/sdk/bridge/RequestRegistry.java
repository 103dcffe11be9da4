/*
 * Keeps a map from session id to RequestEntry. Nested Task classes find an entry by id when they
 * run, not when they are built, and then hand it a channel, listener or handler; an unknown id is
 * ignored. isIdle reports whether any entry is still pending. ClearSessionsTask empties the map
 * and then nulls it, so later lookups through getSessionValue or the tasks yield null or do
 * nothing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class RequestRegistry {
    /**
     * Package-private so the nested tasks can reach it; it becomes null once ClearSessionsTask has
     * run.
     */
    Map<String, RequestEntry> sessions = new HashMap<>();

    public interface Callback2 extends Callback {}

    public RequestRegistry() {
        new Handler(Looper.getMainLooper());
    }

    /**
     * HashMap.put replaces any entry already stored under the same id, dropping its listeners and
     * state. This put has no null check, so it must not run after ClearSessionsTask.
     */
    final void createSession(String sessionId) {
        this.sessions.put(sessionId, new RequestEntry(sessionId));
    }

    /**
     * Iterates over a copy of the values, so the map can change during the loop without a
     * ConcurrentModificationException. Returns false at the first pending entry; an empty map
     * counts as idle.
     */
    public final synchronized boolean isIdle() {
        for (RequestEntry entry : new ArrayList<>(this.sessions.values())) {
            if (entry.isPending()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null both when the map has been cleared and when the id was never created.
     */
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

    static final class AttachChannelTask extends Task {
        private String sessionId;
        private RequestRegistry registry;
        private ChannelManager channel;
        private boolean flag;

        AttachChannelTask(RequestRegistry registry, String sessionId, ChannelManager channel, boolean flag) {
            this.registry = registry;
            this.sessionId = sessionId;
            this.channel = channel;
            this.flag = flag;
        }

        @Override
        public final void run() {
            RequestEntry entry;
            Map<String, RequestEntry> sessions = this.registry.sessions;
            if (sessions != null) {
                entry = sessions.get(this.sessionId);
            }
            else {
                entry = null;
            }
            if (entry != null) {
                entry.attach(this.channel);
            }
        }
    }

    static final class AddListenerTask extends Task {
        private String sessionId;
        private RequestRegistry registry;
        private RequestEntry.Listener listener;

        AddListenerTask(RequestRegistry registry, String sessionId, RequestEntry.Listener listener) {
            this.registry = registry;
            this.sessionId = sessionId;
            this.listener = listener;
        }

        @Override
        public final void run() {
            RequestEntry entry;
            Map<String, RequestEntry> sessions = this.registry.sessions;
            if (sessions != null) {
                entry = sessions.get(this.sessionId);
            }
            else {
                entry = null;
            }
            if (entry != null) {
                entry.addListener(this.listener);
            }
        }
    }

    static final class SetHandlerTask extends Task {
        private String sessionId;
        private RequestRegistry registry;
        private RequestEntry.EntryHandler handler;

        SetHandlerTask(RequestRegistry registry, String sessionId, RequestEntry.EntryHandler handler) {
            this.registry = registry;
            this.sessionId = sessionId;
            this.handler = handler;
        }

        @Override
        public final void run() {
            RequestEntry entry;
            Map<String, RequestEntry> sessions = this.registry.sessions;
            if (sessions != null) {
                entry = sessions.get(this.sessionId);
            }
            else {
                entry = null;
            }
            if (entry != null) {
                entry.setHandler(this.handler);
            }
        }
    }

    static final class ClearSessionsTask extends Task {
        private RequestRegistry registry;

        ClearSessionsTask(RequestRegistry registry) {
            this.registry = registry;
        }

        @Override
        public final void run() {
            registry.sessions.clear();
            registry.sessions = null;
        }
    }
}
