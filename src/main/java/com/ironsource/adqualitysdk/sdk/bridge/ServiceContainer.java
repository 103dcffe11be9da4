/*
 * An eager singleton that creates one Registry and one FieldUtils, so all callers share the same
 * instances. Registry.getClassField reaches field lookup through it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Holds the reflection services the scripts' functions use.
 */
public final class ServiceContainer {

    private static final ServiceContainer instance = new ServiceContainer();

    private final Registry registry = new Registry();
    private final FieldUtils reflection = new FieldUtils();

    public static ServiceContainer getInstance() {
        return instance;
    }

    public final Registry getRegistry() {
        return registry;
    }

    public final FieldUtils getReflection() {
        return reflection;
    }
}
