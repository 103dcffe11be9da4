/*
 * A per-session record holding the session id, its listeners, an optional handler and its channel.
 * Every change to it is synchronized on the entry.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * One request session of a RequestRegistry: pending until a ChannelManager is attached to it.
 */
final class RequestEntry {

    interface Listener {
    }

    interface EntryHandler {
    }

    private final String sessionId;
    private final List<Listener> listeners = new ArrayList<>();
    private ChannelManager channel;
    private EntryHandler handler;

    RequestEntry(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * An entry stays pending until attach is given a non-null channel; attaching null makes it
     * pending again.
     */
    final synchronized boolean isPending() {
        return channel == null;
    }

    /**
     * Not synchronized, because sessionId is final and never changes.
     */
    final String getValue() {
        return sessionId;
    }

    final synchronized void attach(ChannelManager channel) {
        this.channel = channel;
    }

    final synchronized void addListener(Listener listener) {
        listeners.add(listener);
    }

    final synchronized void setHandler(EntryHandler handler) {
        this.handler = handler;
    }
}
