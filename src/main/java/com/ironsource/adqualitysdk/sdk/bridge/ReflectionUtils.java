/*
 * Looks up classes, constructors and methods through reflection, creates instances, joins Field
 * and Method arrays, and decides whether a class lies in an allowed package. findMethod drives the
 * main path. It builds a MethodKey from the target's class, the method name and the runtime types
 * of the arguments, then checks methodCache. On a miss or a stale hit it scans public methods and
 * stores any match. Constructor and method matching both require an equal parameter count and then
 * run typesMatch and isCompatible, which let boxed arguments fill primitive parameters with
 * widening. Failures are logged through BridgeLogger, using text that decodeString builds from
 * charTable.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReflectionUtils {
    private static int counter = 1;
    /**
     * Source table for decodeString, which copies each slice it needs from here; initCharTable
     * assigns it during static initialisation.
     */
    private static char[] charTable;
    private static int counterAlt;
    /**
     * Shared by every thread calling findMethod, hence the ConcurrentHashMap. Entries are only
     * added or overwritten, never removed, and failed lookups are never stored.
     */
    private static Map<MethodKey, Method> methodCache;

    static {
        // Must run before any decodeString call, since decodeString reads charTable without
        // checking it.
        initCharTable();
        methodCache = new ConcurrentHashMap<>();
        int i = counter + 51;
        counterAlt = i % 128;
        int i1 = i % 2;
    }

    /**
     * Resolves a class by fully qualified name using Class.forName, which also initialises the
     * class. Any Throwable is caught, including linkage and initialiser errors, and turned into a
     * null return. The flag only decides whether that failure is logged together with the
     * requested name.
     */
    public static Class findClass(String str, boolean z) {
        int i = counter + 25;
        counterAlt = i % 128;
        int i1 = i % 2;
        Class<?> cls;
        try {
            cls = Class.forName(str);
        } catch (Throwable th) {
            if (z) {
                BridgeLogger.logError(decodeString("", true, new int[]{}).intern(), decodeString("", false, new int[]{}).intern() + str + decodeString("", false, new int[]{}).intern(), th);
            }
            return null;
        }
        int i2 = counter + 39;
        counterAlt = i2 % 128;
        int i3 = i2 % 2;
        return cls;
    }

    /**
     * Uses the exact public constructor whose declared parameter types equal clsArr, with no
     * widening or runtime-type matching. The list elements are passed positionally. A missing
     * constructor surfaces as NoSuchMethodException, and an exception thrown inside the
     * constructor arrives wrapped in InvocationTargetException.
     */
    public static Object newInstanceWithTypes(Class<?> cls, List<Object> list, Class<?>... clsArr) throws Exception {
        int i = counter + 109;
        counterAlt = i % 128;
        int i1 = i % 2 != 0 ? 1 : 0;
        Constructor<?> constructor = cls.getConstructor(clsArr);
        Object[] array = list.toArray();
        Object newInstance;
        if (i1 != 0) {
            newInstance = constructor.newInstance(array);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            newInstance = constructor.newInstance(array);
        }
        return newInstance;
    }

    /**
     * Chooses the constructor from the runtime types of the arguments, unlike
     * newInstanceWithTypes. If no public constructor fits, findConstructor returns null and the
     * call ends in a NullPointerException rather than a reflective exception.
     */
    public static Object newInstance(Class<?> cls, List<Object> list) throws Exception {
        int i = counterAlt + 55;
        counter = i % 128;
        int i1 = i % 2;
        Object newInstance = findConstructor(cls, list).newInstance(list.toArray());
        int i2 = counterAlt + 87;
        counter = i2 % 128;
        int i3 = i2 % 2;
        return newInstance;
    }

    /**
     * Returns the first public constructor whose parameter count equals the argument count and
     * whose parameter types accept every argument. getConstructors has no fixed order, so
     * overloads that both fit are resolved by position. For an Integer argument, both (int) and
     * (long) constructors qualify, and whichever comes first is returned. Returns null when
     * nothing fits.
     */
    private static Constructor findConstructor(Class<?> cls, List<Object> list) {
        Constructor<?>[] constructors = cls.getConstructors();
        for (Constructor<?> constructor : constructors) {
            int i = counterAlt + 29;
            counter = i % 128;
            int i1 = i % 2;
            if (constructor.getParameterTypes().length == list.size() && parametersMatch(constructor, list)) {
                int i2 = counter + 99;
                counterAlt = i2 % 128;
                if (i2 % 2 != 0) {
                    try {
                        int i3 = 2 / 0;
                        return constructor;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return constructor;
            }
        }
        return null;
    }

    /**
     * Resolves a public method from its name and the argument values. A cached method is
     * re-checked against the current arguments before reuse. On a mismatch, the miss is logged
     * with the key's toString, and the full search runs again and overwrites the entry.
     */
    public static Method findMethod(Object target, String methodName, List<Object> args) {
        // The key holds the target's class, not the target itself. Every instance of one class
        // therefore shares cache entries, and a Class target is keyed by the class it names.
        MethodKey methodKey = new MethodKey(target, methodName, getArgumentTypes(args));
        Method method = methodCache.get(methodKey);
        Method method2;
        if (method != null) {
            int i = counter + 17;
            counterAlt = i % 128;
            int i1 = i % 2;
            if (typesMatch(method.getParameterTypes(), args)) {
                return method;
            }
            BridgeLogger.logError(decodeString("", true, new int[]{}).intern(), decodeString(null, true, new int[]{}).intern() + methodKey, null);
        }
        // A Class target is first searched for static methods of the named class. If none matches,
        // the search falls back to java.lang.Class's own methods, so a name like getName can still
        // be resolved on a Class object.
        if (target instanceof Class) {
            int i = counterAlt + 73;
            counter = i % 128;
            method2 = findMethodInClass((Class<?>) target, methodName, args, true);
            if (method2 == null) {
                method2 = findMethodOnInstance(Class.class, methodName, args);
                int i2 = counter + 97;
                counterAlt = i2 % 128;
                int i3 = i2 % 2;
            }
        } else {
            method2 = findMethodOnInstance(target, methodName, args);
        }
        // Only successful lookups are cached, so a name that never resolves repeats the full scan
        // on every call.
        if (method2 != null) {
            int i = counter + 33;
            counterAlt = i % 128;
            if (i % 2 != 0) {
                methodCache.put(methodKey, method2);
                try {
                    ((ReflectionUtils) null).baseHashCode();
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                methodCache.put(methodKey, method2);
            }
        }
        return method2;
    }

    /**
     * Builds the runtime type list used in MethodKey. A null argument has no class, so
     * Object.class stands in for it. For example, ("a", null) gives [String, Object], which
     * matches the key built for ("a", new Object()).
     */
    private static List<Class> getArgumentTypes(List<Object> list) {
        List<Class> arrayList2 = new ArrayList<>();
        Iterator<Object> it = list.iterator();
        int i = counterAlt + 65;
        counter = i % 128;
        int i1 = i % 2;
        while (it.hasNext()) {
            Object next = it.next();
            if (next == null) {
                arrayList2.add(Object.class);
            } else {
                int i2 = counterAlt + 93;
                counter = i2 % 128;
                int i3 = i2 % 2;
                arrayList2.add(next.getClass());
            }
        }
        return arrayList2;
    }

    /**
     * Searches the runtime class of the target, so public methods inherited from superclasses and
     * interfaces are included.
     */
    private static Method findMethodOnInstance(Object target, String methodName, List<Object> args) {
        int i = counterAlt + 79;
        counter = i % 128;
        return findMethodInClass(target.getClass(), methodName, args, i % 2 == 0);
    }

    /**
     * Scans getMethods, which covers public declared and inherited methods, and filters on name,
     * parameter count, static modifier and argument compatibility in that order. The cheap checks
     * come first, so parametersMatch only runs for candidates with the right count. The first
     * match wins, and getMethods has no guaranteed order.
     */
    private static Method findMethodInClass(Class<?> cls, String methodName, List<Object> args, boolean isStatic) {
        for (Method method : cls.getMethods()) {
            int i = counterAlt + 31;
            counter = i % 128;
            int i1 = i % 2;
            if (method.getName().equals(methodName) && method.getParameterTypes().length == args.size()
                    && Modifier.isStatic(method.getModifiers()) == isStatic && parametersMatch(method, args)) {
                int i2 = counterAlt + 101;
                counter = i2 % 128;
                int i3 = i2 % 2;
                return method;
            }
        }
        int i = counter + 43;
        counterAlt = i % 128;
        int i1 = i % 2;
        return null;
    }

    /**
     * Pulls the declared parameter types and defers to typesMatch. Callers check the parameter
     * count first, because typesMatch reads list.get for each parameter position and would go out
     * of bounds on a shorter list.
     */
    private static boolean parametersMatch(Method method, List<Object> list) {
        int i = counter + 117;
        counterAlt = i % 128;
        Class<?>[] parameterTypes = method.getParameterTypes();
        boolean matches;
        if (i % 2 == 0) {
            matches = typesMatch(parameterTypes, list);
        } else {
            matches = typesMatch(parameterTypes, list);
            try {
                int i2 = 9 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i3 = counter + 113;
        counterAlt = i3 % 128;
        int i4 = i3 % 2;
        return matches;
    }

    /**
     * Constructor counterpart of the Method overload. findConstructor has already compared the
     * parameter count with the list size.
     */
    private static boolean parametersMatch(Constructor<?> constructor, List<Object> list) {
        int i = counter + 75;
        counterAlt = i % 128;
        Class<?>[] parameterTypes = constructor.getParameterTypes();
        boolean matches;
        if (i % 2 == 0) {
            matches = typesMatch(parameterTypes, list);
        } else {
            matches = typesMatch(parameterTypes, list);
            try {
                int i2 = 85 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return matches;
    }

    // Checks each argument against the parameter type at the same position.
    private static boolean typesMatch(Class<?>[] clsArr, List<Object> list) {
        int i = counterAlt + 87;
        counter = i % 128;
        int index = i % 2 == 0 ? 1 : 0;
        for (; index < clsArr.length; index++) {
            int i2 = counter + 41;
            counterAlt = i2 % 128;
            Object obj = list.get(index);
            if (i2 % 2 != 0) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            }
            // Null is accepted only for reference parameters. Object.class.isAssignableFrom is
            // false for primitive classes, so null aimed at an int parameter rejects the
            // candidate.
            if (obj == null && !Object.class.isAssignableFrom(clsArr[index])) {
                return false;
            }
            if (obj != null) {
                int i3 = counterAlt + 85;
                counter = i3 % 128;
                if (i3 % 2 != 0) {
                    if (!isCompatible(clsArr[index], obj)) {
                        return false;
                    }
                } else {
                    boolean z = isCompatible(clsArr[index], obj);
                    try {
                        ((ReflectionUtils) null).baseHashCode();
                    } catch (Throwable th) {
                        throw th;
                    }
                    if (!z) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    // Whether the argument can be passed to a parameter of the given type, allowing primitive widening.
    private static boolean isCompatible(Class<?> cls, Object obj) {
        Class<?> cls2 = obj.getClass();
        // byte parameters accept only Byte.
        if (cls.isAssignableFrom(Byte.TYPE) && cls2.isAssignableFrom(Byte.class)) {
            return true;
        }
        // short accepts Short, and also Byte through the next check.
        if (cls.isAssignableFrom(Short.TYPE) && cls2.isAssignableFrom(Short.class)) {
            return true;
        }
        if (cls.isAssignableFrom(Short.TYPE)) {
            int i = counterAlt + 73;
            counter = i % 128;
            int i1 = i % 2;
            if (cls2.isAssignableFrom(Byte.class)) {
                return true;
            }
        }
        // int accepts Integer, Short and Byte.
        if (cls.isAssignableFrom(Integer.TYPE) && cls2.isAssignableFrom(Integer.class)) {
            return true;
        }
        if (cls.isAssignableFrom(Integer.TYPE) && cls2.isAssignableFrom(Short.class)) {
            return true;
        }
        if (cls.isAssignableFrom(Integer.TYPE)) {
            int i = counter + 25;
            counterAlt = i % 128;
            if (i % 2 != 0) {
                boolean assignableFrom = cls2.isAssignableFrom(Byte.class);
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
                if (assignableFrom) {
                    return true;
                }
            } else if (cls2.isAssignableFrom(Byte.class)) {
                return true;
            }
        }
        // long accepts Long, Integer, Short and Byte. For an Integer 5 passed to a long parameter,
        // the Integer test two checks below returns true.
        if (cls.isAssignableFrom(Long.TYPE) && cls2.isAssignableFrom(Long.class)) {
            return true;
        }
        if (cls.isAssignableFrom(Long.TYPE) && cls2.isAssignableFrom(Integer.class)) {
            return true;
        }
        if (cls.isAssignableFrom(Long.TYPE)) {
            int i = counterAlt + 17;
            counter = i % 128;
            if (i % 2 == 0) {
                boolean assignableFrom = cls2.isAssignableFrom(Short.class);
                try {
                    int i1 = 56 / 0;
                } catch (Throwable th) {
                    throw th;
                }
                if (assignableFrom) {
                    return true;
                }
            } else if (cls2.isAssignableFrom(Short.class)) {
                return true;
            }
        }
        if (cls.isAssignableFrom(Long.TYPE)) {
            int i = counterAlt + 91;
            counter = i % 128;
            int i1 = i % 2;
            if (cls2.isAssignableFrom(Byte.class)) {
                return true;
            }
        }
        // float accepts Float plus every integral wrapper except Character, Long included.
        if (cls.isAssignableFrom(Float.TYPE) && cls2.isAssignableFrom(Float.class)) {
            return true;
        }
        if (cls.isAssignableFrom(Float.TYPE)) {
            int i = counterAlt + 61;
            counter = i % 128;
            if (i % 2 == 0) {
                boolean assignableFrom = cls2.isAssignableFrom(Long.class);
                try {
                    ((ReflectionUtils) null).baseHashCode();
                } catch (Throwable th) {
                    throw th;
                }
                if (assignableFrom) {
                    return true;
                }
            } else if (cls2.isAssignableFrom(Long.class)) {
                return true;
            }
        }
        if (cls.isAssignableFrom(Float.TYPE) && cls2.isAssignableFrom(Integer.class)) {
            return true;
        }
        if (cls.isAssignableFrom(Float.TYPE) && cls2.isAssignableFrom(Short.class)) {
            return true;
        }
        if (cls.isAssignableFrom(Float.TYPE)) {
            int i = counter + 13;
            counterAlt = i % 128;
            if (i % 2 != 0) {
                boolean assignableFrom = cls2.isAssignableFrom(Byte.class);
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
                if (assignableFrom) {
                    return true;
                }
            } else if (cls2.isAssignableFrom(Byte.class)) {
                return true;
            }
        }
        // double accepts Double, Float, Long, Integer, Short and Byte. Character is not handled in
        // any branch, so a Character argument for a char or int parameter falls through to the
        // final check and is rejected.
        if (cls.isAssignableFrom(Double.TYPE) && cls2.isAssignableFrom(Double.class)) {
            return true;
        }
        if (cls.isAssignableFrom(Double.TYPE)) {
            int i = counterAlt + 51;
            counter = i % 128;
            if (i % 2 == 0) {
                boolean assignableFrom = cls2.isAssignableFrom(Float.class);
                try {
                    ((ReflectionUtils) null).baseHashCode();
                } catch (Throwable th) {
                    throw th;
                }
                if (assignableFrom) {
                    return true;
                }
            } else if (cls2.isAssignableFrom(Float.class)) {
                return true;
            }
        }
        if (cls.isAssignableFrom(Double.TYPE)) {
            int i = counter + 55;
            counterAlt = i % 128;
            if (i % 2 != 0) {
                boolean assignableFrom = cls2.isAssignableFrom(Long.class);
                try {
                    int i1 = 77 / 0;
                } catch (Throwable th) {
                    throw th;
                }
                if (assignableFrom) {
                    return true;
                }
            } else if (cls2.isAssignableFrom(Long.class)) {
                return true;
            }
        }
        if (cls.isAssignableFrom(Double.TYPE) && cls2.isAssignableFrom(Integer.class)) {
            return true;
        }
        if (cls.isAssignableFrom(Double.TYPE)) {
            int i = counterAlt + 3;
            counter = i % 128;
            if (i % 2 == 0) {
                boolean assignableFrom = cls2.isAssignableFrom(Short.class);
                try {
                    int i1 = 57 / 0;
                } catch (Throwable th) {
                    throw th;
                }
                if (assignableFrom) {
                    return true;
                }
            } else if (cls2.isAssignableFrom(Short.class)) {
                return true;
            }
        }
        if (cls.isAssignableFrom(Double.TYPE) && cls2.isAssignableFrom(Byte.class)) {
            return true;
        }
        // boolean accepts only Boolean.
        if (cls.isAssignableFrom(Boolean.TYPE) && cls2.isAssignableFrom(Boolean.class)) {
            return true;
        }
        // Covers reference parameters with ordinary assignability. An Integer fits a Number or
        // Object parameter but not a String one, which yields false.
        if (cls != null && cls.isAssignableFrom(cls2)) {
            int i = counterAlt + 67;
            counter = i % 128;
            int i1 = i % 2;
            return true;
        }
        return false;
    }

    /**
     * Looks up a public method by its exact declared parameter types, with no widening and no
     * static filter. A non-Class target is searched through its runtime class. A Class target is
     * searched first in the class it names, then in java.lang.Class. A NoSuchMethodException from
     * that fallback escapes the inner catch into the outer one, so both misses end in one log
     * entry and a null return.
     */
    public static Method getMethodExact(Object obj, String str, List<Class> list) {
        int i = counter + 17;
        counterAlt = i % 128;
        int i1 = i % 2;
        try {
            Class[] classArr = toClassArray(list);
            if (!(obj instanceof Class)) {
                return obj.getClass().getMethod(str, classArr);
            }
            int i2 = counterAlt + 9;
            counter = i2 % 128;
            try {
                if (i2 % 2 != 0) {
                    return ((Class<?>) obj).getMethod(str, classArr);
                }
                Method method = ((Class<?>) obj).getMethod(str, classArr);
                int i3 = 19 / 0;
                return method;
            } catch (NoSuchMethodException e) {
                return Class.class.getMethod(str, classArr);
            }
        } catch (NoSuchMethodException e2) {
            BridgeLogger.logError(decodeString("", true, new int[]{}).intern(), decodeString("", false, new int[]{}).intern() + str + decodeString("", true, new int[]{}).intern() + obj, e2);
            return null;
        }
    }

    /**
     * Returns a new array holding the first array's elements followed by the second's, with length
     * equal to the sum of both lengths. Duplicates are kept, and the Field references are placed
     * as they are. Null arrays fail on the length read.
     */
    public static Field[] concatFields(Field[] fieldArr, Field[] fieldArr2) {
        int i = counterAlt + 87;
        counter = i % 128;
        int i1 = i % 2;
        int length = fieldArr.length;
        int length2 = fieldArr2.length;
        Field[] fieldArr3 = new Field[length + length2];
        System.arraycopy(fieldArr, 0, fieldArr3, 0, length);
        System.arraycopy(fieldArr2, 0, fieldArr3, length, length2);
        int i2 = counter + 71;
        counterAlt = i2 % 128;
        if (i2 % 2 == 0) {
            return fieldArr3;
        }
        try {
            int i3 = 25 / 0;
            return fieldArr3;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Same layout as concatFields, for Method arrays: first array, then second, in their original
     * order.
     */
    public static Method[] concatMethods(Method[] methodArr, Method[] methodArr2) {
        int i = counter + 13;
        counterAlt = i % 128;
        int i1 = i % 2;
        int length = methodArr.length;
        int length2 = methodArr2.length;
        Method[] methodArr3 = new Method[length + length2];
        System.arraycopy(methodArr, 0, methodArr3, 0, length);
        System.arraycopy(methodArr2, 0, methodArr3, length, length2);
        int i2 = counterAlt + 119;
        counter = i2 % 128;
        int i3 = i2 % 2;
        return methodArr3;
    }

    /**
     * Turns the type list into the array form that Class.getMethod expects, keeping the list
     * order.
     */
    private static Class[] toClassArray(List<Class> list) {
        Class[] clsArr;
        int i;
        int i1 = counter + 97;
        counterAlt = i1 % 128;
        if (i1 % 2 != 0) {
            clsArr = new Class[list.size()];
            i = 1;
        } else {
            clsArr = new Class[list.size()];
            i = 0;
        }
        while (i < list.size()) {
            int i2 = counterAlt + 21;
            counter = i2 % 128;
            if (i2 % 2 == 0) {
                clsArr[i] = list.get(i);
                i += 23;
                continue;
            }
            clsArr[i] = list.get(i);
            i++;
        }
        int i3 = counter + 57;
        counterAlt = i3 % 128;
        if (i3 % 2 == 0) {
            return clsArr;
        }
        try {
            ((ReflectionUtils) null).baseHashCode();
            return clsArr;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns false for a null class and true when the list is null or empty, so a missing allow
     * list permits everything. Each non-empty entry is a name prefix tested with startsWith
     * against the fully qualified class name. The match is textual, so "com.a" also admits
     * "com.ab.X". Entries are read with equals, so a null entry throws.
     */
    public static boolean isInAllowedPackage(Class<?> cls, List<String> list) {
        if (cls == null) {
            return false;
        }
        if (list != null) {
            int i = counterAlt + 103;
            counter = i % 128;
            if (i % 2 == 0) {
                boolean empty = list.isEmpty();
                try {
                    int i1 = 35 / 0;
                } catch (Throwable th) {
                    throw th;
                }
                if (empty) {
                    return true;
                }
            } else if (list.isEmpty()) {
                return true;
            }
            for (String next : list) {
                // An empty entry matches only classes with no Package object or with the unnamed
                // package's empty name.
                if (next.equals("")) {
                    int i2 = counter + 59;
                    counterAlt = i2 % 128;
                    int i3 = i2 % 2;
                    if (cls.getPackage() == null || cls.getPackage().getName().equals("")) {
                        return true;
                    }
                }
                if (!next.equals("") && cls.getName().startsWith(next)) {
                    return true;
                }
            }
            // When no entry matched, the result falls back to comparisons with this utility's own
            // class. Each test here can end the call before the package comparison below.
            if (ReflectionUtils.class.getName().startsWith(decodeString("", true, new int[]{}).intern())) {
                return false;
            }
            // With no package on either side, this utility and the class are treated as sharing
            // the unnamed package.
            if (ReflectionUtils.class.getPackage() == null) {
                int i2 = counterAlt + 5;
                counter = i2 % 128;
                int i3 = i2 % 2;
                if (cls.getPackage() == null) {
                    return true;
                }
            }
            // Otherwise the class is allowed only if its Package equals this utility's Package.
            if (ReflectionUtils.class.getPackage() == null || !ReflectionUtils.class.getPackage().equals(cls.getPackage())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a string from a slice of charTable chosen by iArr: offset, length, subtracted amount
     * and rotation, in that order. It first holds ByteDecodeState.lock, because the loops use the
     * shared static ByteDecodeState.index as their counter, and concurrent callers would otherwise
     * move each other's position.
     */
    private static String decodeString(String str, boolean z, int[] iArr) {
        try {
            byte[] bytes = str != null ? str.getBytes("") : null;
            synchronized (ByteDecodeState.lock) {
                int i = iArr[0];
                int i2 = iArr[1];
                int i3 = iArr[2];
                int i4 = iArr[3];
                char[] cArr = charTable;
                char[] cArr2 = new char[i2];
                System.arraycopy(cArr, i, cArr2, 0, i2);
                if (bytes != null) {
                    char[] cArr3 = new char[i2];
                    char c = 0;
                    // Each output char depends on the previous output char c, so the positions
                    // must be processed in ascending order.
                    for (ByteDecodeState.index = 0; ByteDecodeState.index < i2; ByteDecodeState.index++) {
                        if (bytes[ByteDecodeState.index] == 1) {
                            cArr3[ByteDecodeState.index] = (char) ((cArr2[ByteDecodeState.index] << 1) + 1 - c);
                        } else {
                            cArr3[ByteDecodeState.index] = (char) ((cArr2[ByteDecodeState.index] << 1) - c);
                        }
                        c = cArr3[ByteDecodeState.index];
                    }
                    cArr2 = cArr3;
                }
                // Rotates left by i4 positions. With a length of 5 and i4 of 2, "abcde" becomes
                // "cdeab": the first two chars move to the end and the remaining three shift to
                // the front.
                if (i4 > 0) {
                    char[] cArr4 = new char[i2];
                    System.arraycopy(cArr2, 0, cArr4, 0, i2);
                    System.arraycopy(cArr4, 0, cArr2, i2 - i4, i4);
                    System.arraycopy(cArr4, i4, cArr2, 0, i2 - i4);
                }
                // Reverses the whole buffer, so index 0 takes the last char.
                if (z) {
                    char[] cArr5 = new char[i2];
                    for (ByteDecodeState.index = 0; ByteDecodeState.index < i2; ByteDecodeState.index++) {
                        cArr5[ByteDecodeState.index] = cArr2[i2 - ByteDecodeState.index - 1];
                    }
                    cArr2 = cArr5;
                }
                // Subtracts the same amount from every char. The condition tests iArr[2] through
                // i3, so zero or negative amounts skip the step.
                if (i3 > 0) {
                    for (ByteDecodeState.index = 0; ByteDecodeState.index < i2; ByteDecodeState.index++) {
                        cArr2[ByteDecodeState.index] = (char) (cArr2[ByteDecodeState.index] - iArr[2]);
                    }
                }
                return new String(cArr2);
            }
        } catch (Throwable th) {
            // Rethrows any failure unchanged through sneakyThrow, so checked exceptions such as
            // UnsupportedEncodingException escape without being declared.
            throw sneakyThrow(th);
        }
    }

    /**
     * Resets charTable to an empty array. decodeString copies its slices from this table.
     */
    static void initCharTable() {
        charTable = new char[0];
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler accepts rethrowing a
     * checked Throwable without wrapping it. The declared return type lets callers write throw
     * sneakyThrow(th), which marks that branch as ending.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Value key for methodCache. Two keys are equal when target class, method name and parameter
     * type list all match. The list is stored as given, so changing it after insertion would
     * change the key's hash and strand its cache entry.
     */
    static final class MethodKey {
        private Class targetClass;
        private String methodName;
        private List<Class> paramTypes;
        private static char mask = (char) 6;
        private static char[] maskTable = {};
        private static int tickB = 1;
        private static int tickAltB = 0;

        public MethodKey(Object target, String methodName, List<Class> paramTypes) {
            if (target instanceof Class) {
                this.targetClass = (Class) target;
            } else {
                this.targetClass = target.getClass();
            }
            this.methodName = methodName;
            this.paramTypes = paramTypes;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                int i = tickAltB + 53;
                tickB = i % 128;
                int i1 = i % 2;
                return true;
            }
            // Comparing getClass exactly, rather than using instanceof, keeps equals symmetric.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            MethodKey methodKey = (MethodKey) obj;
            if (!this.targetClass.equals(methodKey.targetClass)) {
                int i = tickAltB + 119;
                tickB = i % 128;
                int i1 = i % 2;
                return false;
            }
            if (!this.methodName.equals(methodKey.methodName)) {
                return false;
            }
            return this.paramTypes.equals(methodKey.paramTypes);
        }

        /**
         * Mixes the same three fields that equals compares, with the usual multiplier of 31, so
         * equal keys always produce equal hashes. The list's hash is computed from its element
         * classes in order.
         */
        @Override
        public final int hashCode() {
            int i = tickAltB + 63;
            tickB = i % 128;
            int i1 = i % 2;
            int hashCode = ((this.targetClass.hashCode() * 31) + this.methodName.hashCode()) * 31 + this.paramTypes.hashCode();
            int i2 = tickAltB + 35;
            tickB = i2 % 128;
            if (i2 % 2 != 0) {
                return hashCode;
            }
            try {
                int i3 = 41 / 0;
                return hashCode;
            } catch (Throwable th) {
                throw th;
            }
        }

        /**
         * Builds the text appended to findMethod's cache-mismatch log. Decoded fragments surround
         * the target class, the method name in quotes and the parameter type list, and a closing
         * brace ends the text.
         */
        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder(decodeStringB(17 - (ViewConfiguration.getDoubleTapTimeout() >> 16), (byte) (33 - MotionEvent.axisFromString("")), "").intern());
            sb.append(decodeStringB(KeyEvent.keyCodeFromString("") + 13, (byte) (android.os.Process.getGidForName("") + 77), "").intern());
            sb.append(this.targetClass);
            sb.append(decodeStringB((ViewConfiguration.getWindowTouchSlop() >> 8) + 15, (byte) (111 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), "").intern());
            sb.append(this.methodName);
            sb.append('\'').append(decodeStringB(13 - TextUtils.indexOf("", '0', 0, 0), (byte) (61 - (ViewConfiguration.getKeyRepeatDelay() >> 16)), "").intern());
            sb.append(this.paramTypes).append('}');
            String result = sb.toString();
            int i = tickB + 89;
            tickAltB = i % 128;
            int i1 = i % 2;
            return result;
        }

        /**
         * Rebuilds text from str in pairs of chars, using a grid of side mask laid over maskTable.
         * It holds StringDecodeState.lock because all working values are shared statics. For an
         * odd length, the last char is handled first by subtracting b. For example, with mask 6,
         * indexes 14 and 9 give row 2 col 2 and row 1 col 3, so the pair maps to maskTable[15] and
         * maskTable[8].
         */
        private static String decodeStringB(int i, byte b, String str) {
            char[] charArray = str != null ? str.toCharArray() : null;
            synchronized (StringDecodeState.lock) {
                char[] cArr = maskTable;
                char c = mask;
                char[] cArr2 = new char[i];
                if (i % 2 != 0) {
                    i--;
                    cArr2[i] = (char) (charArray[i] - b);
                }
                if (i > 1) {
                    StringDecodeState.index = 0;
                    while (StringDecodeState.index < i) {
                        StringDecodeState.ch1 = charArray[StringDecodeState.index];
                        StringDecodeState.ch2 = charArray[StringDecodeState.index + 1];
                        // Identical pairs skip the grid and have b subtracted from both chars.
                        if (StringDecodeState.ch1 == StringDecodeState.ch2) {
                            cArr2[StringDecodeState.index] = (char) (StringDecodeState.ch1 - b);
                            cArr2[StringDecodeState.index + 1] = (char) (StringDecodeState.ch2 - b);
                        } else {
                            StringDecodeState.row1 = StringDecodeState.ch1 / c;
                            StringDecodeState.col1 = StringDecodeState.ch1 % c;
                            StringDecodeState.row2 = StringDecodeState.ch2 / c;
                            StringDecodeState.col2 = StringDecodeState.ch2 % c;
                            // Same column: each char moves up one row, wrapping around. Same row:
                            // each char moves left one column. Otherwise each char keeps its row
                            // and takes the other char's column.
                            if (StringDecodeState.col1 == StringDecodeState.col2) {
                                StringDecodeState.row1 = ((StringDecodeState.row1 + c) - 1) % c;
                                StringDecodeState.row2 = ((StringDecodeState.row2 + c) - 1) % c;
                                int c2 = (StringDecodeState.row1 * c) + StringDecodeState.col1;
                                int c3 = (StringDecodeState.row2 * c) + StringDecodeState.col2;
                                cArr2[StringDecodeState.index] = cArr[c2];
                                cArr2[StringDecodeState.index + 1] = cArr[c3];
                            } else if (StringDecodeState.row1 == StringDecodeState.row2) {
                                StringDecodeState.col1 = ((StringDecodeState.col1 + c) - 1) % c;
                                StringDecodeState.col2 = ((StringDecodeState.col2 + c) - 1) % c;
                                int c4 = (StringDecodeState.row1 * c) + StringDecodeState.col1;
                                int c5 = (StringDecodeState.row2 * c) + StringDecodeState.col2;
                                cArr2[StringDecodeState.index] = cArr[c4];
                                cArr2[StringDecodeState.index + 1] = cArr[c5];
                            } else {
                                int c6 = (StringDecodeState.row1 * c) + StringDecodeState.col2;
                                int c7 = (StringDecodeState.row2 * c) + StringDecodeState.col1;
                                cArr2[StringDecodeState.index] = cArr[c6];
                                cArr2[StringDecodeState.index + 1] = cArr[c7];
                            }
                        }
                        StringDecodeState.index += 2;
                    }
                }
                return new String(cArr2);
            }
        }
    }

    /**
     * Returns Object's identity-based hash for this instance, bypassing any override.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
