/*
 * Pairs a FilterConfig with state gathered around it: a fresh FieldScopeStack, hash sets of
 * objects, typed items and Subject providers, and an enabled flag that starts false and can only
 * be switched on.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashSet;
import java.util.Set;

public final class ConfigContainer<T> {
    /**
     * Stays false until enable() is called; nothing in this class sets it back.
     */
    private boolean enabled;
    private FilterConfig config;
    private FieldScopeStack store;
    private Set<Object> objects;
    private Set<T> items;
    private Set<Subject> providers;

    public ConfigContainer(FilterConfig config) {
        this.config = config;
        this.store  = new FieldScopeStack();
        this.objects = new HashSet<>();
        this.items = new HashSet<>();
        this.providers = new HashSet<>();

    }

    public FilterConfig getConfig() {
        return config;
    }

    public FieldScopeStack getStore() {
        return store;
    }

    /**
     * Getters hand out the live sets rather than copies, so a caller's changes show up here;
     * duplicates are dropped by HashSet equality.
     */
    public Set<Object> getObjects() {
        return objects;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public ConfigContainer enable() {
        this.enabled = true;
        return this;
    }

    public void addItem(T item) {
        this.items.add(item);
    }
    public Set<T> getItems() {
        return items;
    }

    public void addProvider(Subject provider) {
        this.providers.add(provider);
    }

    public Set<Subject> getProviders() {
        return providers;
    }
}
