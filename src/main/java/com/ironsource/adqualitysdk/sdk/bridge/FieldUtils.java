/*
 * A reflection helper that gathers a class's declared fields, walking up through superclasses, and
 * returns the first match, all matches, or the first field matching a type or a name. Every lookup
 * goes through getDeclaredFields, which calls setAccessible on each field it keeps.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Field lookups by reflection; found fields are made accessible.
 */
public final class FieldUtils {

    /**
     * The fields of the class (and of its superclasses when asked) that pass the filter, at most
     * limit of them (a negative limit for all).
     */
    static Field[] getDeclaredFields(Class<?> cls, boolean withSuperclasses, int limit, FieldFilter filter) {
        List<Field> fields = new ArrayList<>();
        // The outer loop moves to the superclass only when withSuperclasses is set. It stops at
        // the null above Object, or once limit fields are held, so a subclass's fields come before
        // its parents'.
        for (Class<?> c = cls; c != null && (limit < 0 || fields.size() < limit); c = withSuperclasses ? c.getSuperclass() : null) {
            for (Field field : c.getDeclaredFields()) {
                // The limit is checked again for each field so the result never exceeds it; for
                // example, limit 1 keeps only the first matching field.
                if ((filter == null || filter.matches(field)) && (limit < 0 || fields.size() < limit)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields.toArray(new Field[0]);
    }

    static FieldFilter.Mode getDefaultMode() {
        return FieldFilter.Mode.INHERITED;
    }

    public final Field getField(Class<?> cls, FieldFilter filter) {
        Field[] fields = getDeclaredFields(cls, true, 1, filter);
        return fields.length > 0 ? fields[0] : null;
    }

    public final List<Field> getFields(Class<?> cls, FieldFilter filter) {
        List<Field> fields = new ArrayList<>();
        for (Field field : getDeclaredFields(cls, true, -1, filter)) {
            fields.add(field);
        }
        return fields;
    }

    public final Field getFieldByClass(Class<?> cls, Class<?> type) {
        // Unlike getField, this scans every field with no static check. The first field in
        // subclass-first order whose type is assignable to type wins.
        for (Field field : getDeclaredFields(cls, true, -1, null)) {
            if (type.isAssignableFrom(field.getType())) {
                return field;
            }
        }
        return null;
    }

    public final Field getFieldByName(Class<?> cls, String name) {
        for (Field field : getDeclaredFields(cls, true, -1, null)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        return null;
    }
}
