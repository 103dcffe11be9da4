package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;
import java.util.Map;

/**
 * Base of what the scripts are handed for an SDK: its version, its classes by alias and its
 * functions by name, plus the request sessions the built-in functions (BridgeBase$1/$4/$5) work on.
 * A ChannelManager also reads its settings from one.
 */
public abstract class BridgeBase {

    public interface Handler2 {
        Object handle(List<Object> args, CallContext context);
    }

    private final RequestRegistry registry = new RequestRegistry();

    // sdkVersion: the version of the SDK served, which the subclasses report themselves.
    public BridgeBase(String sdkVersion) {
    }

    public abstract String getValue();

    abstract Class findClass(String name);

    abstract Map<String, Handler2> getEntries();

    public abstract boolean isEnabled();

    public boolean isValid() {
        return false;
    }

    // The settings a ChannelManager reads: a plain bridge names no user and stores no session.
    public boolean shouldStoreSession() {
        return false;
    }

    public String getUserId() {
        return null;
    }

    public String getAdId() {
        return null;
    }

    final Object getEntry(String sessionId) {
        return registry.getSessionValue(sessionId);
    }

    final void createSession(String sessionId) {
        registry.createSession(sessionId);
    }

    final Object getRegistry() {
        return registry;
    }

    static <T> T getArgument(List<Object> args, Class<T> type) {
        return BaseFunctions.getArgument(args, 0, type);
    }

    static Object getResult(BridgeBase bridge) {
        return bridge.registry;
    }
}
