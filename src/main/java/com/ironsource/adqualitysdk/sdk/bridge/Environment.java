/*
 * A chain of variable maps, each pointing to the scope it was opened in. get, lookup and set all
 * search from this scope outward through parent and act on the first scope that declares the name.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * One scope of a script: its own variables and the scope it was opened in. Names are searched from
 * the innermost scope outwards; a declaration shadows an outer variable of the same name.
 */
public final class Environment {

    private final Map<String, Object> vars;
    private final Environment parent;

    public Environment(Environment parent) {
        // Starts with its own empty HashMap.
        this(new HashMap<>(), parent);
    }

    /**
     * The map is kept as given, not copied, so Condition's freshly built parameter map becomes the
     * scope's storage.
     */
    public Environment(Map<String, Object> vars, Environment parent) {
        this.vars = vars;
        this.parent = parent;
    }

    private Environment find(String name) {
        for (Environment scope = this; scope != null; scope = scope.parent) {
            // containsKey rather than get, so a name declared with a null value still counts as
            // declared and shadows outer ones.
            if (scope.vars.containsKey(name)) {
                return scope;
            }
        }
        return null;
    }

    /**
     * Throws NoSuchElementException when no scope declares the name.
     */
    public final Object get(String name) {
        Environment scope = find(name);
        if (scope == null) {
            throw new NoSuchElementException(name);
        }
        return scope.vars.get(name);
    }

    /**
     * Function lookup: the value under the name, or null when no scope declares it.
     */
    public final Object lookup(String name) {
        Environment scope = find(name);
        // Unlike get, an undeclared name and a name declared as null both give null here.
        return scope != null ? scope.vars.get(name) : null;
    }

    /**
     * Assigns to the scope that declares the name; an undeclared name is declared here.
     */
    public final void set(String name, Object value) {
        // For example, with x declared only in an outer scope, set from an inner scope changes
        // that outer x, while an undeclared y lands in this scope.
        Environment scope = find(name);
        (scope != null ? scope : this).vars.put(name, value);
    }

    // Declares the names in this scope, each without a value.
    public final void push(List<String> names) {
        for (String name : names) {
            // Redeclaring a name already in this scope resets it to null.
            vars.put(name, null);
        }
    }
}
