/*
 * A step that always evaluates to an EvalResult holding null, with finish() called on it before it
 * is returned. toString renders the node through a decode helper. That helper XORs entries of the
 * static table with a position-scaled key and an offset.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

public final class NullTerm extends Step {

    private static int counterA = 1;

    private static int counterB = 0;

    @Override
    public final EvalResult evaluate(Environment environment1, EvalContext evalContext) {
        EvalResult resultB = new EvalResult(null);
        resultB.finish();
        int i = 105 + counterB;
        counterA = i % 128;
        if (i % 2 == 0) {
            try {
                int quotient = 23 / 0;
                return resultB;
            } catch (Throwable x) {
                throw x;
            }
        }
        return resultB;
    }

    @Override
    public final String toString() {
        int i = 79 + counterA;
        counterB = i % 128;
        char offsetAfter = (char) TextUtils.getOffsetAfter("", 0);
        long value = SystemClock.currentThreadTimeMillis();
        String s = decode(offsetAfter, (value < -1L ? -1 : (value == -1L ? 0 : 1)) + 5, ViewConfiguration.getPressedStateDuration() >> 16).intern();
        int i2 = 69 + counterB;
        counterA = i2 % 128;
        if (i2 % 2 != 0) {
            return s;
        }
        try {
            ((NullTerm) null).superHashCode();
            return s;
        } catch (Throwable x) {
            throw x;
        }
    }

    static private char[] table = {};

    static private long key = 2513337105585798786L;

    /**
     * Reads length chars starting at startIndex, so startIndex plus length must not exceed the
     * table size. BlockState.lock guards the static loop index.
     */
    private static String decode(char offset, int length, int startIndex) {
        synchronized (BlockState.lock) {
            char[] result = new char[length];

            for (BlockState.index = 0; BlockState.index < length; BlockState.index++) {
                // Char i is table[i + startIndex] XOR i*key XOR offset, so the first char (i = 0)
                // is XORed with the offset only.
                result[BlockState.index] = (char) (table[BlockState.index + startIndex] ^ (BlockState.index * key) ^ offset);
            }

            return new String(result);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
