/*
 * Applies an evaluated Condition to each element of a list argument, either collecting every
 * evaluation value (mapArray) or keeping the elements whose evaluation is true (filterArray),
 * while forEachArray reuses mapArray. Arguments arrive as a positional list: the source list, the
 * Condition, then an optional EvalContext and/or an extra argument list. Each element is pushed in
 * front of the extra arguments before evaluation and taken out afterwards, so one list serves
 * every iteration. On an exception inside the loop setup or evaluation, the failure is logged
 * under the context's log tag and the untouched source list is returned.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of bridging functions intended to work on arrays & lists of elements.
 */
public final class ArrayFunctions extends BaseFunctions {

    /**
     * Argument layout: slot 0 is the source list and slot 1 the Condition. Slot 2 is either an
     * EvalContext, with an optional extra list at slot 3, or an extra list used with the caller's
     * context. Example: for [[1, 2], cond, [x]], cond is evaluated with [1, x] and then [2, x] in
     * the caller's context, and the two values are returned in order.
     */
    public final Object mapArray(EvalContext context, List<Object> arguments) {
        // The source is read outside the try so the catch can return it, which means a type
        // mismatch at slot 0 is thrown to the caller instead of being logged.
        List source = getArgument(arguments, 0, List.class);
        try {
            Condition condition = getArgument(arguments, 1, Condition.class);
            List<Object> callArguments = new ArrayList<>();
            EvalContext evalContext;
            if (arguments.size() > 2) {
                if (isArgumentOf(arguments, 2, EvalContext.class)) {
                    evalContext = getArgument(arguments, 2, EvalContext.class);
                    if (arguments.size() > 3) {
                        // getListArgument yields an empty list when slot 3 holds something other
                        // than a List.
                        callArguments = getListArgument(arguments, 3);
                    }
                } else {
                    callArguments = getListArgument(arguments, 2);
                    evalContext = context;
                }
            } else {
                evalContext = context;
            }
            List<Object> results = new ArrayList<>();
            int i = counter + 79;
            state = i % 128;
            int i1 = i % 2;
            int position = 0;
            while (position < source.size()) {
                int i2 = counter + 59;
                state = i2 % 128;
                int i3 = i2 % 2;
                // Inserting at index 0 makes the current element the Condition's first argument.
                // The extra argument list is the caller's own object, so it is changed here and
                // restored by the removal below.
                callArguments.add(0, source.get(position));
                // Only getValue() of the evaluation outcome is kept, one entry per source element
                // and in source order.
                results.add(condition.evaluate(evalContext.getHost(), evalContext, callArguments).getValue());
                callArguments.remove(0);
                ++position;
            }
            return results;
        }
        catch (Exception e) {
            // The whole source list is returned, not the partial results gathered before the
            // failure.
            BridgeLogger.log(context.getLogTag(),
                    decryptString("", TextUtils.lastIndexOf("", '0', 0, 0) + 53700).intern(), e);
            return source;
        }
    }

    /**
     * Reuses mapArray to evaluate the Condition for each element and ignores the list it builds,
     * so the caller receives no per-element values.
     */
    public final Object forEachArray(EvalContext context, List<Object> arguments) {
        int i = state + 75;
        counter = i % 128;
        if (i % 2 == 0) {
            mapArray(context, arguments);
            ((ArrayFunctions) null).superHashCode();
        } else {
            mapArray(context, arguments);
        }
        return null;
    }

    /**
     * Same argument layout as mapArray, but the result holds the original elements whose
     * evaluation's asBoolean() is true, in source order. Example: [1, 2, 3] with a Condition that
     * is true for odd values gives [1, 3].
     */
    public final Object filterArray(EvalContext context, List<Object> arguments) {
        List list = getArgument(arguments, 0, List.class);
        try {
            Condition filterBool = getArgument(arguments, 1, Condition.class);
            List<Object> innerList = new ArrayList<>();
            EvalContext evalContext;
            if (arguments.size() > 2) {
                if (isArgumentOf(arguments, 2, EvalContext.class)) {
                    evalContext = getArgument(arguments, 2, EvalContext.class);
                    // This test is equivalent to checking that the arguments have more than three
                    // entries.
                    if ((arguments.size() > 3 ? 18 : 40) == 18) {
                        innerList = getListArgument(arguments, 3);
                    }
                } else {
                    innerList = getListArgument(arguments, 2);
                    int f = counter + 105;
                    state = f % 128;
                    int f1 = f % 2;
                    evalContext = context;
                }
            } else {
                evalContext = context;
            }
            List<Object> filtered = new ArrayList<>();
            int position = 0;
            while (position < list.size()) {
                innerList.add(0, list.get(position));
                if (filterBool.evaluate(evalContext.getHost(), evalContext, innerList).asBoolean()) {
                    int f3 = counter + 119;
                    state = f3 % 128;
                    int f2 = f3 % 2;
                    // The element itself is stored, not the evaluation outcome.
                    filtered.add(list.get(position));
                }
                innerList.remove(0);
                position++;
            }
            return filtered;
        } catch (Exception e) {
            String logTag = context.getLogTag();
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            BridgeLogger.log(logTag,
                    decryptString("", (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 46410).intern(), e);
            // On failure the unfiltered input list is returned.
            return list;
        }
    }

    /**
     * Key mixed into every char by decryptString.
     */
    private static long key = -3412443807604066850L;
    private static int counter = 1;
    private static int state = 0;

    /**
     * Each output char is the input char XOR (index * shift) XOR key, truncated to 16 bits. The
     * loop index and shift live in the shared CipherState fields, so the work is done under
     * CipherState.lock to keep concurrent calls from overwriting them.
     */
    private static String decryptString(String stringToDecrypt, int shift) {
        char[] chars = stringToDecrypt != null ? stringToDecrypt.toCharArray() : null;
        String result;
        synchronized (CipherState.lock) {
            CipherState.shift = shift;
            char[] decrypted = new char[chars.length];
            CipherState.index = 0;
            while (CipherState.index < chars.length) {
                decrypted[CipherState.index] = (char) (int) (chars[CipherState.index] ^ CipherState.index * CipherState.shift ^ key);
                ++CipherState.index;
            }
            result = new String(decrypted);
        }

        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
