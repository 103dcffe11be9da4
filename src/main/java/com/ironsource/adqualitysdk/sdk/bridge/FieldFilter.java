/*
 * A predicate over reflected fields, which FieldUtils applies while it collects them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Picks fields by type and static-ness; Mode says whether superclasses are searched too.
 */
public final class FieldFilter {

    public enum Mode { DECLARED, INHERITED }

    private final Class<?> type;
    private final boolean isStatic;

    public FieldFilter(Class<?> type, boolean isStatic) {
        this.type = type;
        this.isStatic = isStatic;
    }

    final boolean matches(Field field) {
        // A field passes only when its static flag equals isStatic. A null type skips the type
        // check; otherwise the field's type must be assignable to type.
        return Modifier.isStatic(field.getModifiers()) == isStatic && (type == null || type.isAssignableFrom(field.getType()));
    }
}
