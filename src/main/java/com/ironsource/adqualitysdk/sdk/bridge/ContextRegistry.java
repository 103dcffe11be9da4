/*
 * Backed by a ConcurrentHashMap, so register and get may run on different threads. Registering a
 * key again replaces the earlier context, and a null key or context is rejected by the map.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The script contexts of one config by node key.
 */
public final class ContextRegistry {

    private final Map<String, EvalContext> contexts = new ConcurrentHashMap<>();

    public final void register(String key, EvalContext context) {
        contexts.put(key, context);
    }

    public final EvalContext get(String key) {
        return contexts.get(key);
    }
}
