/*
 * Shared helpers that bridge function classes use to read typed positional arguments from a
 * List<Object>. getArgument returns a slot cast to the requested type after a runtime type check,
 * isArgumentOf tests a slot's type, and getListArgument reads an optional List slot with an
 * empty-list default. The subclasses call these statically. A private decryptString produces the
 * text of the ClassCastException message by mapping codes through a char table under a shared
 * lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for bridge function classes.
 */
public class BaseFunctions {
    /**
     * Null slots pass through unchecked and come back as null. A non-null value whose runtime
     * class is not assignable to cls raises a ClassCastException naming the actual class and then
     * the expected one. An index past the end throws from list.get. Example: with [5], asking for
     * Number.class returns the Integer 5, while asking for String.class throws.
     */
    public static <T> T getArgument(List<Object> list, int i, Class<T> cls) {
        int i2 = offset + 57;
        index = i2 % 128;
        int i3 = i2 % 2;
        Object obj = list.get(i);
        if ((obj != null ? (char) 1 : 0) == 1) {
            int i4 = offset + 11;
            index = i4 % 128;
            int i5 = i4 % 2;
            if (!cls.isAssignableFrom(obj.getClass())) {
                StringBuilder message = new StringBuilder().append(decryptString(TextUtils.lastIndexOf("", '0') + 128, null, null, "").intern());
                Class<?> cls2 = obj.getClass();
                throw new ClassCastException(message.append(cls2.getName()).append(decryptString((byte) KeyEvent.getModifierMetaStateMask() + 128, null, null, "").intern()).append(cls.getName()).toString());
            }
        }
        // The generic cast is not checked at runtime, so the isAssignableFrom test above is what
        // enforces the type.
        return (T) obj;
    }

    /**
     * A non-null element whose class is not assignable to cls gives false. A null element is not
     * rejected by the type test.
     */
    protected static <T> boolean isArgumentOf(List<Object> list, int i, Class<T> cls) {
        Object obj = list.get(i);
        if (obj != null) {
            int i2 = index + 81;
            offset = i2 % 128;
            boolean isAssignableFrom = cls.isAssignableFrom(obj.getClass());
            if (i2 % 2 != 0) {
                ((BaseFunctions) null).superHashCode();
                if (!isAssignableFrom) {
                    return false;
                }
            } else if ((isAssignableFrom ? 0 : 1) != 0) {
                return false;
            }
        }
        int i3 = offset + 59;
        index = i3 % 128;
        if ((i3 % 2 == 0 ? (char) 0 : 1) != 0) {
            return true;
        }
        int i4 = 23 / 0;
        return true;
    }

    /**
     * Returns the List stored at slot i. When the index is out of range or the slot holds a
     * non-List value, a new empty ArrayList is returned instead of throwing.
     */
    protected static List<Object> getListArgument(List<Object> list, int i) {
        List<Object> list2 = new ArrayList<>();
        if ((list.size() > i ? 18 : 38) == 18) {
            int i2 = offset + 73;
            index = i2 % 128;
            int i3 = i2 % 2;
            if (isArgumentOf(list, i, List.class)) {
                int i4 = offset + 57;
                index = i4 % 128;
                if (i4 % 2 == 0) {
                    list2 = getArgument(list, i, List.class);
                    ((BaseFunctions) null).superHashCode();
                } else {
                    list2 = getArgument(list, i, List.class);
                }
                int i6 = offset + 63;
                index = i6 % 128;
                int i7 = i6 % 2;
            }
        }
        return list2;
    }

    /**
     * Lookup table for decryptString; each decoded char is a table entry minus charShift.
     */
    private static char[] charTable = new char[0];
    private static boolean useCharInput = true;
    private static int charShift = 86;
    private static int index = 1;
    private static int offset = 0;
    private static boolean useByteInput = true;

    /**
     * Chooses an input form by the static flags: byteInput when useByteInput is set, else
     * charInput when useCharInput is set, else intInput. Codes are read from the last position
     * backwards, so output is reversed relative to input. Byte codes have base added and char or
     * int codes have base subtracted, to form the table index. CharDecodeState's shared index and
     * length are why the loop runs under its lock.
     */
    private static String decryptString(int base, String charInput, int[] intInput, String byteInput) {
        try {
            byte[] byteCodes = byteInput != null ? byteInput.getBytes("") : null;
            char[] charCodes = charInput != null ? charInput.toCharArray() : null;
            synchronized (CharDecodeState.lock) {
                char[] table = charTable;
                int shift = charShift;
                if (useByteInput) {
                    char[] result = new char[CharDecodeState.length = byteCodes.length];
                    CharDecodeState.index = 0;
                    while (CharDecodeState.index < CharDecodeState.length) {
                        result[CharDecodeState.index] = (char) (table[byteCodes[(CharDecodeState.length - 1) - CharDecodeState.index] + base] - shift);
                        CharDecodeState.index++;
                    }
                    return new String(result);
                } else if (useCharInput) {
                    char[] result = new char[CharDecodeState.length = charCodes.length];
                    CharDecodeState.index = 0;
                    while (CharDecodeState.index < CharDecodeState.length) {
                        result[CharDecodeState.index] = (char) (table[charCodes[(CharDecodeState.length - 1) - CharDecodeState.index] - base] - shift);
                        CharDecodeState.index++;
                    }
                    return new String(result);
                } else {
                    char[] result = new char[CharDecodeState.length = intInput.length];
                    CharDecodeState.index = 0;
                    while (CharDecodeState.index < CharDecodeState.length) {
                        result[CharDecodeState.index] = (char) (table[intInput[(CharDecodeState.length - 1) - CharDecodeState.index] - base] - shift);
                        CharDecodeState.index++;
                    }
                    return new String(result);
                }
            }
        } catch (Throwable thrown) {
            // Rethrows any caught Throwable, including checked ones raised by getBytes, without
            // wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception leave without a throws clause. The method
     * never returns normally, and its RuntimeException return type lets callers write throw
     * sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
