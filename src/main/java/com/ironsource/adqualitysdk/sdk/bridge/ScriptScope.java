/*
 * Each scope owns one root Environment built on a fresh HashMap, and one ContextRegistry. put
 * defines a name in that environment, where every script sharing the scope sees it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;

/**
 * The scope every node script of one config sees, and the registry of their contexts.
 */
public final class ScriptScope {

    private final Environment environment = new Environment(new HashMap<>(), null);
    private final ContextRegistry registry = new ContextRegistry();

    public final void put(String name, Object value) {
        environment.set(name, value);
    }

    public final Environment getEnvironment() {
        return environment;
    }

    public final ContextRegistry getRegistry() {
        return registry;
    }
}
