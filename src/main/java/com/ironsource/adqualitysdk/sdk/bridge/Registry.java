/*
 * A reflective walker. selectOne, selectAll and fetchStrings all run the same depth-first search
 * through instance fields, while getClassField, invokeArray and invokeNamed read one value by
 * name. Each search gets a fresh ConfigContainer holding its visited objects and its stop flag, so
 * searches share no state. The read helpers turn failures into null instead of throwing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;

/**
 * Searches an object graph field by field for the values a filter picks, and reads values by
 * field or method name.
 */
public final class Registry {

    public final Subject selectOne(Object root, FilterConfig config) {
        List<Subject> found = search(root, config, 1);
        return found.isEmpty() ? null : found.get(0);
    }

    public final List<Subject> selectAll(Object root, FilterConfig config) {
        // The config's own limit applies here; zero or a negative limit means no cap, since walk
        // stops early only for a positive one.
        return search(root, config, config.getLimit());
    }

    // The String values reachable from the root through the given class-name prefixes.
    public final List<String> fetchStrings(Object root, List paths, int limit) {
        List<String> strings = new ArrayList<>();
        // This checks the runtime value, so only fields now holding a String match, whatever their
        // declared type; fields holding null never match.
        Predicate isString = subject -> subject.get() instanceof String;
        for (Subject subject : selectAll(root, new FilterConfig.Builder().buildWithoutListener(isString, paths, limit))) {
            strings.add((String) subject.get());
        }
        return strings;
    }

    public final String getClassField(Class cls, String name) {
        Field field = ServiceContainer.getInstance().getReflection().getFieldByName(cls, name);
        try {
            // get(null) reads a static value. An instance field throws here and gives null, as a
            // missing field does. A static field holding null becomes the text "null".
            return field != null ? String.valueOf(field.get(null)) : null;
        } catch (Exception e) {
            return null;
        }
    }

    // Calls the no-argument methods named in the array one after the other on each result.
    public final String invokeArray(Object target, JSONArray names) {
        Object value = target;
        // The chain stops at the first null. For names [a, b], if a() returns null the result is
        // null and b is never called.
        for (int i = 0; i < names.length() && value != null; i++) {
            value = call(value, names.optString(i));
        }
        return value != null ? String.valueOf(value) : null;
    }

    public final String invokeNamed(Object target, String name) {
        Object value = call(target, name);
        return value != null ? String.valueOf(value) : null;
    }

    private static Object call(Object target, String name) {
        try {
            // getMethod finds only public no-argument methods, inherited ones included. A missing
            // method, a method that throws, or a null target all end in null.
            Method method = target.getClass().getMethod(name);
            method.setAccessible(true);
            return method.invoke(target);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Depth-first over the instance fields, each object once. The filter's depth bounds the walk,
     * its strings are the class-name prefixes it may descend into (all but java and android
     * classes when there are none), a positive limit stops it after that many results.
     */
    private static List<Subject> search(Object root, FilterConfig config, int limit) {
        ConfigContainer<Subject> state = new ConfigContainer<>(config);
        List<Subject> found = new ArrayList<>();
        walk(root, null, 0, state, found, limit);
        return found;
    }

    private static void walk(Object obj, Subject parent, int level, ConfigContainer<Subject> state, List<Subject> found, int limit) {
        FilterConfig config = state.getConfig();
        // The walk returns at once for null, after the stop flag is set, past the depth limit, or
        // when adding the object to the state's collection returns false.
        if (obj == null || state.isEnabled() || config.reachesDepthLevel(level) || !state.getObjects().add(obj)) {
            return;
        }
        for (Field field : FieldUtils.getDeclaredFields(obj.getClass(), true, -1, null)) {
            // Static fields are skipped, so the walk never follows class-wide state.
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Subject subject = new FieldValueProvider<>(field, obj, parent);
            if (config.getListener() != null) {
                // The listener sees every instance field, including those the predicate rejects
                // and those above the minimum level.
                config.getListener().onVisit(subject);
            }
            if (config.reachesMinLevel(level) && config.getRequest().matches(subject)) {
                found.add(subject);
                if (limit > 0 && found.size() >= limit) {
                    // Setting the stop flag makes each enclosing walk return as well, which
                    // unwinds the whole recursion.
                    state.enable();
                    return;
                }
            }
            Object value = subject.get();
            // Descent goes by the value's runtime class name. For example, a String value can
            // match, but with no prefixes its java. name keeps the walk out of it.
            if (value != null && canDescend(value.getClass().getName(), config.getStrings())) {
                walk(value, subject, level + 1, state, found, limit);
                // Checked after each child walk, so a limit reached deep in the graph also ends
                // this level.
                if (state.isEnabled()) {
                    return;
                }
            }
        }
    }

    private static boolean canDescend(String className, List<String> prefixes) {
        if (prefixes == null || prefixes.isEmpty()) {
            return !className.startsWith("java.") && !className.startsWith("android.") && !className.startsWith("[");
        }
        // One matching prefix is enough: the prefix com.example. admits com.example.Foo but not
        // java.util.ArrayList.
        for (String prefix : prefixes) {
            if (className.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
