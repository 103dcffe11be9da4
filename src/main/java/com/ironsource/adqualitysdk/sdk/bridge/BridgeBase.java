/*
 * Default bridge for scripts. Every lookup, version and flag method returns null or false until a
 * subclass overrides it. The per-bridge RequestRegistry holds request sessions. The nested
 * handlers hold a bridge and reach that registry only through its final accessors.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;
import java.util.Map;

/**
 * Base of what the scripts are handed for an SDK: its version, its classes by alias and its
 * functions by name, plus the request sessions the built-in functions (the handlers below) work on.
 * A ChannelManager also reads its settings from one.
 */
public abstract class BridgeBase {

    /**
     * Four interfaces of the same shape, arguments plus call context to a result; each map method
     * below uses one of them.
     */
    public interface Handler2 {
        Object handle(List<Object> args, CallContext context);
    }

    public interface Invoker {
        Object invoke(List<Object> args, CallContext context);
    }

    public interface MethodHandler {
        Object invoke(List<Object> args, CallContext context);
    }

    public interface FunctionHandler {
        Object invoke(List<Object> args, CallContext context);
    }

    /**
     * Each bridge owns its registry, so sessions created through one bridge are never visible
     * through another.
     */
    private final RequestRegistry registry = new RequestRegistry();

    // sdkVersion: the version of the SDK served, which the subclasses report themselves.
    public BridgeBase(String sdkVersion) {
    }

    /**
     * Base default: no value, null.
     */
    public String getValue() {
        return null;
    }

    Class findClass(String name) {
        return null;
    }

    Map<String, Handler2> getEntries() {
        return null;
    }

    /**
     * EvalContext.dispatch skips every event while its bridge returns false here, so scripts on a
     * bridge that keeps this default never run.
     */
    public boolean isEnabled() {
        return false;
    }

    // The same three roles (version, class by alias, functions by name) under the names the ad
    // networks' bridges give them; each bridge overrides those it has.
    public String getSdkVersion() { return null; }
    public String getVersion() { return null; }
    public String readSdkVersion() { return null; }
    public String getLibraryVersion() { return null; }
    public String getAdapterVersion() { return null; }
    Class resolveClass(String name) { return null; }
    Class classForName(String name) { return null; }
    Class resolveActivityClass(String name) { return null; }
    Map<String, Invoker> getInvokers() { return null; }
    Map<String, Invoker> buildFunctionMap() { return null; }
    Map<String, Invoker> createHandlers() { return null; }
    Map<String, Invoker> getCommandHandlers() { return null; }
    Map<String, Invoker> createCallbacks() { return null; }
    Map<String, Handler2> buildHandlers() { return null; }
    Map<String, MethodHandler> getMethodHandlers() { return null; }
    Map<String, FunctionHandler> getFunctionHandlers() { return null; }

    /**
     * Base default: not valid.
     */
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

    /**
     * Final, like createSession and getRegistry, so a subclass cannot redirect the handlers away
     * from this bridge's registry.
     */
    final Object getEntry(String sessionId) {
        return registry.getSessionValue(sessionId);
    }

    final void createSession(String sessionId) {
        registry.createSession(sessionId);
    }

    final Object getRegistry() {
        return registry;
    }

    /**
     * Reads argument 0 as the given type through BaseFunctions.getArgument.
     */
    static <T> T getArgument(List<Object> args, Class<T> type) {
        return BaseFunctions.getArgument(args, 0, type);
    }

    /**
     * Hands back the bridge's registry itself; CreateSessionHandler returns this to the script.
     */
    static Object getResult(BridgeBase bridge) {
        return bridge.registry;
    }

    /**
     * Script function that reads one session's value from its own bridge's registry.
     */
    static final class GetSessionValueHandler implements BridgeBase.Handler2 {
        private BridgeBase bridge;

        GetSessionValueHandler(BridgeBase bridge) {
            this.bridge = bridge;
        }

        @Override
        public final Object handle(List<Object> args, CallContext ctx) {
            // Casts args.get(0) directly, so an empty list throws IndexOutOfBoundsException and a
            // non-string first argument throws ClassCastException; CreateSessionHandler goes
            // through getArgument instead.
            return this.bridge.getEntry((String) args.get(0));
        }
    }

    static final class CreateSessionHandler implements BridgeBase.Handler2 {
        private BridgeBase bridge;

        CreateSessionHandler(BridgeBase bridge) {
            this.bridge = bridge;
        }

        @Override
        public final Object handle(List<Object> args, CallContext ctx) {
            // Creates the session, then gives the script the whole registry rather than anything
            // of the new session.
            this.bridge.createSession(BridgeBase.getArgument(args, String.class));
            return BridgeBase.getResult(this.bridge);
        }
    }

    static final class GetRegistryHandler implements BridgeBase.Handler2 {
        private BridgeBase bridge;

        GetRegistryHandler(BridgeBase bridge) {
            this.bridge = bridge;
        }

        @Override
        public final Object handle(List<Object> args, CallContext ctx) {
            // The same registry object CreateSessionHandler returns.
            return this.bridge.getRegistry();
        }
    }
}
