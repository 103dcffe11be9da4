/*
 * A reflective reader that gathers a class's field values, caching the field list; the second
 * resolve picks a single value out of that list.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.bridge.FilterConfig.Options;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads the field values of a class from an object (the static ones when there is no object).
 * The fields found for a class are kept per set of options.
 */
public final class ServiceLookup {

    private static final Map<List<Object>, Field[]> cache = new ConcurrentHashMap<>();

    private ServiceLookup() {
    }

    public static List<Object> resolve(Class cls, Object target, Options options) {
        List<Object> values = new ArrayList<>();
        if (cls == null) {
            return values;
        }
        // The cache key is a list of the class and the options, so equal options share an entry.
        // The options never change which fields are gathered.
        List<Object> key = new ArrayList<>();
        key.add(cls);
        key.add(options);
        Field[] fields = cache.get(key);
        // Two threads may both miss and both compute the list; they store equal arrays, so the
        // later put only replaces the value.
        if (fields == null) {
            fields = FieldUtils.getDeclaredFields(cls, true, -1, null);
            cache.put(key, fields);
        }
        for (Field field : fields) {
            // With no target, only static fields are read. A field whose get throws is skipped, so
            // the result can be shorter than the field array.
            if (target != null || Modifier.isStatic(field.getModifiers())) {
                try {
                    values.add(field.get(Modifier.isStatic(field.getModifiers()) ? null : target));
                } catch (Exception ignored) {
                }
            }
        }
        return values;
    }

    // The first value that is an instance of extra, when extra is a class; else the first value.
    public static Object resolve(Class cls, Object target, Options options, Object extra) {
        for (Object value : resolve(cls, target, options)) {
            // When extra is not a Class, nulls are skipped and the first non-null value wins.
            // Otherwise isInstance also rejects null.
            if (extra instanceof Class ? ((Class) extra).isInstance(value) : value != null) {
                return value;
            }
        }
        return null;
    }
}
