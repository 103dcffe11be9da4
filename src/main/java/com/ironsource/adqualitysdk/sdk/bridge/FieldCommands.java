/*
 * Script-callable helpers that look up java.lang.reflect.Field objects. Each reads its inputs
 * positionally from the argument list through getArgument. Most hand the lookup to the reflection
 * service held by the ServiceContainer singleton, while findFields given an instance and
 * getFieldCache call FieldUtils directly. Argument 0 is either a Class to search or an instance
 * whose runtime class is searched, and argument 1 narrows the search by filter, field type, name
 * or flag.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FieldCommands extends BaseFunctions {

    /**
     * Arg 0 is the class to search and arg 1 the filter; the result is whatever the service's
     * getField returns for that pair.
     */
    public static Field findField(List<Object> args) {
        Class clazz = getArgument(args, 0, Class.class);
        FieldFilter filter = getArgument(args, 1, FieldFilter.class);
        return ServiceContainer.getInstance().getReflection().getField(clazz, filter);
    }

    /**
     * Two call shapes exist, and arg 0 must be present for either. An instance in arg 0, with an
     * optional Boolean in arg 1, lists the fields of its runtime class. A Class in arg 0 needs a
     * filter in arg 1. A Class with no second argument, or a null array from FieldUtils, yields a
     * new empty list rather than null.
     */
    public static List<Field> findFields(List<Object> args) {
        // Stays false when only the instance is passed.
        boolean pullTypeClass = false;
        if (!(args.get(0) instanceof Class)) {
            Object obj = getArgument(args, 0, Object.class);
            if (args.size() > 1) {
                pullTypeClass = getArgument(args, 1, Boolean.class).booleanValue();
            }
            ServiceContainer.getInstance().getReflection();
            // obj must be non-null, because its getClass() picks the class to search.
            Field[] fieldArr = FieldUtils.getDeclaredFields(obj.getClass(), pullTypeClass, -1, null);
            if (fieldArr != null) {
                // Arrays.asList gives a fixed-size list, so callers cannot add or remove elements,
                // unlike the ArrayList returned on the other path.
                return Arrays.asList(fieldArr);
            }
        } else if (args.size() > 1) {
            Class clazz = getArgument(args, 0, Class.class);
            FieldFilter filter = getArgument(args, 1, FieldFilter.class);
            return ServiceContainer.getInstance().getReflection().getFields(clazz, filter);
        }
        return new ArrayList<>();
    }

    /**
     * The runtime types of args 0 and 1 pick one of three lookups. Instance plus Class searches
     * the instance's runtime class by field type. Class plus Class searches that class by field
     * type. Class plus anything else treats arg 1 as a filter. For example, (someObject,
     * String.class) becomes getFieldByClass(someObject.getClass(), String.class).
     */
    public static Field findFieldMatching(List<Object> args) {
        if (!(args.get(0) instanceof Class)) {
            Object obj = getArgument(args, 0, Object.class);
            Class fieldType = getArgument(args, 1, Class.class);
            return ServiceContainer.getInstance().getReflection().getFieldByClass(obj.getClass(), fieldType);
        }
        Class clazz = getArgument(args, 0, Class.class);
        // instanceof is false for null, so a null arg 1 falls through to the filter path.
        if (args.get(1) instanceof Class) {
            Class fieldType = getArgument(args, 1, Class.class);
            return ServiceContainer.getInstance().getReflection().getFieldByClass(clazz, fieldType);
        }
        FieldFilter filter = getArgument(args, 1, FieldFilter.class);
        return ServiceContainer.getInstance().getReflection().getField(clazz, filter);
    }

    /**
     * Arg 0 is the class and arg 1 the field name, both passed straight to getFieldByName.
     */
    public static Field findFieldByName(List<Object> args) {
        Class clazz = getArgument(args, 0, Class.class);
        String name = getArgument(args, 1, String.class);
        return ServiceContainer.getInstance().getReflection().getFieldByName(clazz, name);
    }

    /**
     * Takes no script arguments and reports the default filter mode kept by FieldUtils.
     */
    public static FieldFilter.Mode getFieldCache() {
        ServiceContainer.getInstance().getReflection();
        return FieldUtils.getDefaultMode();
    }
}
