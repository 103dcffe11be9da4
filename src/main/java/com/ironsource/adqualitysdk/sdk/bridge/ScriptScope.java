package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;

/**
 * The scope every node script of one config sees, and the registry of their contexts.
 */
public final class ScriptScope {

    private final Environment2 environment = new Environment2(new HashMap<>(), null);
    private final ContextRegistry registry = new ContextRegistry();

    public final void put(String name, Object value) {
        environment.set(name, value);
    }

    public final Environment2 getEnvironment() {
        return environment;
    }

    public final ContextRegistry getRegistry() {
        return registry;
    }
}
