/*
 * Wraps a found value with its source Field; getValue defaults to get, so implementers need only
 * supply get and getField.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;

/**
 * A value found in an object graph, with the field it was read from (none for a collection's or a
 * map's element).
 */
public interface Subject<T> {

    T get();

    Field getField();

    default Object getValue() {
        return get();
    }
}
