package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class FieldScopeStack {
    private List<List<Field>> scopes = new ArrayList<>();
    private int depth = -1;

    public FieldScopeStack() {
        this.scopes.add(++this.depth, new ArrayList());
    }

    //add a field to the current scope
    final void addField(Field f) {
        this.scopes.get(this.depth).add(f);
    }
    //remove a field from the current scope
    final void removeField(Field f) {
        this.scopes.get(this.depth).remove(f);
    }
    //we got to a new scope
    final void pushScope() {
        this.scopes.add(++this.depth, new ArrayList());

    }
    //we finished a scope
    final void popScope() {
        this.scopes.remove(this.depth--);
    }

    final List<List<Field>> getScopes() {
        return this.scopes;

    }
}
