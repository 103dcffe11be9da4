/*
 * Takes positional argument lists and forwards them to the shared registry or to ServiceLookup.
 * The invoke methods work out class, target and options from the list length and from the runtime
 * types of the first slots. The find methods wrap a Query in a predicate, let the query build a
 * FilterConfig from it, and ask the registry for one or all matching subjects; the value variants
 * unwrap those subjects. lookupString either reads a class field or calls a named method or method
 * path on an object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

import com.ironsource.adqualitysdk.sdk.bridge.FilterConfig.Options;
import org.json.JSONArray;

public final class MethodBridge extends BaseFunctions {
    /**
     * Pairs the list in slot 0 with the count in slot 1, so [[a, b], 3] gives a Pair holding [a,
     * b] and 3.
     */
    public static Query.Pair parseListWithCount(List<Object> list) {
        List argument = getArgument(list, 0, List.class);
        int intValue = getArgument(list, 1, Integer.class).intValue();
        return new Query.Pair(argument, intValue);
    }

    // The argument layout (class, target, options, extra) depends on the list size
    public static Object invokeWithArgs(List<Object> list) {
        int size = list.size();
        Class cls = null;
        Options options;
        Object target;
        Object extra;
        // Size 2 is [class or target, options]. Size 3 is [class, target, options], [class,
        // options, extra] or [target, options, extra], told apart by whether slot 0 is a Class and
        // slot 1 an Options. Size 4 is [class, target, options, extra]. Any other size passes all
        // nulls to ServiceLookup.resolve.
        if (size != 2) {
            if (size != 3) {
                if (size != 4) {
                    options = null;
                    target = null;
                    extra = null;
                } else {
                    cls = getArgument(list, 0, Class.class);
                    target = getArgument(list, 1, Object.class);
                    options = getArgument(list, 2, Options.class);
                    extra = getArgument(list, 3, Object.class);
                }
            } else if (list.get(0) instanceof Class) {
                cls = getArgument(list, 0, Class.class);
                if (!(list.get(1) instanceof Options)) {
                    target = getArgument(list, 1, Object.class);
                    options = getArgument(list, 2, Options.class);
                    extra = null;
                } else {
                    options = getArgument(list, 1, Options.class);
                    extra = getArgument(list, 2, Object.class);
                    target = null;
                }
            } else {
                target = getArgument(list, 0, Object.class);
                // With an object first, the class is the object's runtime type, so [view, opts, x]
                // resolves against the view's own class.
                cls = target.getClass();
                options = getArgument(list, 1, Options.class);
                extra = getArgument(list, 2, Object.class);
            }
        } else {
            if (list.get(0) instanceof Class) {
                cls = getArgument(list, 0, Class.class);
                target = null;
            } else {
                target = getArgument(list, 0, Object.class);
                // A null target in the two-slot form leaves the class null instead of reading its
                // type.
                if (target != null) {
                    cls = target.getClass();
                } else {
                    cls = null;
                }
            }
            options = getArgument(list, 1, Options.class);
            extra = null;
        }

        ServiceContainer serviceContainer=ServiceContainer.getInstance();
        serviceContainer.getRegistry();

        return ServiceLookup.resolve(cls, target, options, extra);
    }

    public static List<Object> invokeToList(List<Object> list) {
        int size = list.size();
        Class cls = null;
        Object target = null;
        Options options;
        // Uses the same slot rules as invokeWithArgs, without the extra value. Size 2 is [class or
        // target, options]. Size 3 is [class, target, options], or [class, options, …] and
        // [target, options, …] with slot 2 ignored. Other sizes pass null class, target and
        // options.
        if (size != 2) {
            if (size != 3) {
                options = null;
            } else {
                if (list.get(0) instanceof Class) {
                    cls = getArgument(list, 0, Class.class);
                    if (list.get(1) instanceof Options) {
                        options = getArgument(list, 1, Options.class);
                    } else {
                        target = getArgument(list, 1, Object.class);
                        options = getArgument(list, 2, Options.class);
                    }
                } else {
                    target = getArgument(list, 0, Object.class);
                    cls = target.getClass();
                    options = getArgument(list, 1, Options.class);
                }
            }
        } else {
            if (list.get(0) instanceof Class) {
                cls = getArgument(list, 0, Class.class);
            } else {
                target = getArgument(list, 0, Object.class);
                if (target != null) {
                    cls = target.getClass();
                }
            }
            options = getArgument(list, 1, Options.class);
        }

        ServiceContainer serviceContainer=ServiceContainer.getInstance();
        serviceContainer.getRegistry();
        return ServiceLookup.resolve(cls, target, options);
    }

    /**
     * Slot 0 is the object to search, slot 1 the Query and slot 2 the extra arguments for its
     * matcher; a null query skips the registry and returns null.
     */
    public final <T> Subject<T> findFirstMatch(Environment request, EvalContext session, List<Object> list) {
        Object argument = getArgument(list, 0, Object.class);
        Query query = getArgument(list, 1, Query.class);
        List<Object> listArgument = getListArgument(list, 2);

        if (query != null) {
            // The query turns the first-match predicate into a FilterConfig, which the registry's
            // selectOne applies to the object in slot 0.
            FilterConfig filter = query.filter(new FirstMatchPredicate(query, request, session, listArgument));

            ServiceContainer serviceContainer=ServiceContainer.getInstance();
            return serviceContainer.getRegistry().selectOne(argument, filter);
        }
        return null;
    }

    /**
     * Unwraps the subject found by findFirstMatch; a null subject, as from a null query, gives
     * null.
     */
    public final Object findFirstValue(Environment request, EvalContext session, List<Object> list) {
        Subject findFirstMatch = findFirstMatch(request, session, list);
        if (findFirstMatch != null) {
            return findFirstMatch.getValue();
        }
        return null;
    }

    /**
     * Mirrors findFirstMatch with the all-match predicate and the registry's selectAll. A null
     * query returns null rather than an empty list, and findAllValues turns that null into an
     * empty list.
     */
    public final List<Subject> findAllMatches(Environment request, EvalContext session, List<Object> list) {
        Object argument = getArgument(list, 0, Object.class);
        Query query = getArgument(list, 1, Query.class);
        List<Object> listArgument = getListArgument(list, 2);

        if (query != null) {
            FilterConfig filter = query.filter(new AllMatchPredicate(query, request, session, listArgument));

            ServiceContainer serviceContainer=ServiceContainer.getInstance();
            return serviceContainer.getRegistry().selectAll(argument, filter);
        }
        return null;
    }

    public final List<Object> findAllValues(Environment request, EvalContext session, List<Object> list) {
        List<Object> arrayList = new ArrayList<>();
        // A null query gives an empty result; null subjects are skipped.
        List<Subject> matches = findAllMatches(request, session, list);
        if (matches == null) {
            return arrayList;
        }
        // Values keep the order of the subjects returned by selectAll.
        for (Subject subject : matches) {
            if (subject != null) {
                arrayList.add(subject.getValue());
            }
        }
        return arrayList;
    }

    /**
     * Slot 0 picks the mode: a Class reads the field named by slot 1 through getClassField. Any
     * other object is a call target, and slot 1 is either a method path (a List or a JSONArray) or
     * a single method name passed to invokeNamed.
     */
    public static String lookupString(List<Object> list) {
        Object obj = list.get(0);
        if (obj instanceof Class) {
            Class cls = getArgument(list, 0, Class.class);
            String str = getArgument(list, 1, String.class);

            ServiceContainer container = ServiceContainer.getInstance();
            return container.getRegistry().getClassField(cls, str);
        }
        Object argument = getArgument(list, 0, Object.class);
        // A List is copied into a new JSONArray, so both path forms reach the same invokeArray
        // call.
        if (list.get(1) instanceof List) {
            JSONArray array = new JSONArray(getArgument(list, 1, List.class));

            ServiceContainer container = ServiceContainer.getInstance();
            return container.getRegistry().invokeArray(argument, array);
        } else if (list.get(1) instanceof JSONArray) {
            JSONArray array2 = getArgument(list, 1, JSONArray.class);

            ServiceContainer container2 = ServiceContainer.getInstance();
            return container2.getRegistry().invokeArray(argument, array2);
        } else {
            // Anything else in slot 1 is read as a String method name.
            String str2 = getArgument(list, 1, String.class);

            ServiceContainer container = ServiceContainer.getInstance();
            return container.getRegistry().invokeNamed(argument, str2);
        }
    }
}
