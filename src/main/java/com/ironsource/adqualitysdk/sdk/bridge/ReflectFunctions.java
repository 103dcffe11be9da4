/*
 * Reflection helpers for bridge scripts. invokeReflective builds an instance of a given Class
 * through ReflectionUtils, optionally with explicit parameter types, and toChar turns a Number
 * into a char. arrayClassOf yields the array class for a component type, and hasMethod reports
 * whether ReflectionUtils finds a matching method. A failed construction is logged with the class,
 * arguments and parameter types, and null is returned. Log text comes from decodeString, which
 * rebuilds chars from encodedTable2 under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * Reflection functions that take their arguments as a list.
 */
public final class ReflectFunctions extends BaseFunctions {

    /**
     * The list holds the Class first, then an optional argument list, then optional parameter
     * types. Without types, ReflectionUtils.newInstance receives the class and arguments. With
     * types, the list is copied into a Class[] for newInstanceWithTypes.
     */
    public static Object invokeReflective(EvalContext context, List<Object> list) throws UnsupportedEncodingException {
        Class<?> type = getArgument(list, 0, Class.class);
        List<Object> arguments = new ArrayList<>();
        if (list.size() > 1) {
            // Defaults to an empty argument list when only the class is given.
            arguments = getArgument(list, 1, List.class);
        }
        List<Class<?>> parameterTypes;
        if (list.size() > 2) {
            int i = counter + 57;
            tempState = i % 128;
            parameterTypes = i % 2 != 0 ? getArgument(list, 4, List.class) : getArgument(list, 2, List.class);
        } else {
            parameterTypes = null;
        }
        Object result;
        try {
            if (parameterTypes == null) {
                return ReflectionUtils.newInstance(type, arguments);
            }
            // A non-Class element makes toArray throw ArrayStoreException, which the catch below
            // logs before returning null.
            Class<?>[] types = new Class[parameterTypes.size()];
            parameterTypes.toArray(types);
            result = ReflectionUtils.newInstanceWithTypes(type, arguments, types);
        } catch (Exception e) {
            // decodeString declares UnsupportedEncodingException, and this block lets it escape,
            // which is why the method has a throws clause.
            BridgeLogger.log(context.getLogTag(),
                    new StringBuilder()
                            .append(decodeString("", true, new int[]{}).intern())
                            .append(type.getName())
                            .append(decodeString("", false, new int[]{}).intern())
                            .append(arguments)
                            .append(parameterTypes != null
                                    ? new StringBuilder()
                                    .append(decodeString("", true, new int[]{}).intern())
                                    .append(parameterTypes).toString()
                                    : "")
                            .toString(), e);
            return null;
        }
        int i1 = tempState + 9;
        counter = i1 % 128;
        int i2 = i1 % 2;
        return result;
    }

    public static char toChar(List<Object> list) {
        int count = tempState + 119;
        counter = count % 128;
        int i = count % 2;
        char value = (char) ((Number)
                (i == 0 ? getArgument(list, 1, Number.class) : getArgument(list, 0, Number.class))).intValue();
        int count1 = tempState + 47;
        counter = count1 % 128;
        if (count1 % 2 != 0) {
            return value;
        }
        return value;
    }

    /**
     * A zero-length array is created only to read its class: String.class gives String[].class,
     * and int.class gives int[].class.
     */
    public static Class<? extends Object> arrayClassOf(List<Object> list) {
        int i = counter + 117;
        tempState = i % 128;
        int i1 = i % 2;
        Class arrayClass = Array.newInstance(getArgument(list, 0, Class.class), 0).getClass();
        int i2 = counter + 19;
        tempState = i2 % 128;
        if ((i2 % 2) != 0) {
            return arrayClass;
        }
        return arrayClass;
    }

    /**
     * The arguments are [target object, method name, argument list], and the result is true only
     * when findMethod returns non-null.
     */
    public static boolean hasMethod(List<Object> list) {
        boolean found = ReflectionUtils.findMethod(getArgument(list, 0, Object.class),
                getArgument(list, 1, String.class), getArgument(list, 2, List.class)) != null;
        if (!found) {
            return false;
        }
        int current = counter;
        int i = current + 85;
        tempState = i % 128;
        int i1 = i % 2;
        int i3 = current + 83;
        tempState = i3 % 128;
        int i4 = i3 % 2;
        return true;
    }

    /**
     * Source chars for decodeString, which copies length entries starting at start.
     */
    private static char[] encodedTable2 = {
    };
    private static int tempState = 0;
    private static int counter = 1;

    /**
     * decodeState holds start, length, shift and rotation. The slice is copied first. When bits
     * exist, each char becomes (c << 1) plus its bit minus the previously decoded char. The chars
     * are then rotated left by rotation ("abcde" with 2 becomes "cdeab"), reversed when
     * useGlobalTable is set, and finally lowered by shift. ByteDecodeState.index is shared, so all
     * steps run under its lock.
     */
    private static String decodeString(String stringToDecode, boolean useGlobalTable, int[] decodeState) throws UnsupportedEncodingException {
        byte[] bits = stringToDecode != null ? stringToDecode.getBytes("") : null;
        String result;
        synchronized (ByteDecodeState.lock) {
            int start = decodeState[0];
            int length = decodeState[1];
            int shift = decodeState[2];
            int rotation = decodeState[3];
            char[] table = encodedTable2;
            char[] chars = new char[length];
            System.arraycopy(table, start, chars, 0, length);
            if (bits != null) {
                char[] decoded = new char[length];
                ByteDecodeState.index = 0;
                char previous = 0;
                while (ByteDecodeState.index < length) {
                    if (bits[ByteDecodeState.index] == 1) {
                        decoded[ByteDecodeState.index] = (char) ((chars[ByteDecodeState.index] << 1) + 1 - previous);
                    }
                    else {
                        decoded[ByteDecodeState.index] = (char) ((chars[ByteDecodeState.index] << 1) - previous);
                    }

                    previous = decoded[ByteDecodeState.index];
                    ++ByteDecodeState.index;
                }

                chars = decoded;
            }

            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length - rotation);
            }

            if (useGlobalTable) {
                char[] reversed = new char[length];
                ByteDecodeState.index = 0;
                while (ByteDecodeState.index < length) {
                    reversed[ByteDecodeState.index] = chars[length - ByteDecodeState.index - 1];
                    ++ByteDecodeState.index;
                }

                chars = reversed;
            }

            if (shift > 0) {
                ByteDecodeState.index = 0;
                while (ByteDecodeState.index < length) {
                    // decodeState[2] is the same value as shift.
                    chars[ByteDecodeState.index] = (char) (chars[ByteDecodeState.index] - decodeState[2]);
                    ++ByteDecodeState.index;
                }
            }

            result = new String(chars);
        }
        return result;
    }
}
