/*
 * Represents the null literal: evaluation returns a new EvalResult holding null every time. One
 * shared instance is created in the static initializer and handed out by getInstance. toString
 * picks one of two factors and decodes through an XOR helper whose key is set by initKey.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;

public final class NullValueExpression extends Expression {

    private static NullValueExpression instance;

    private static int counterB;

    private static int counterA;

    private static long key;

    static {
        counterA = 1;
        // initKey runs before the instance is created, so key is set before any decode call.
        initKey();
        instance = new NullValueExpression();
        int i = 57 + counterB;
        counterA = i % 128;
        if (i % 2 == 0) {
            try {
                ((NullValueExpression) null).superHashCode();
            } catch (Throwable x) {
                throw x;
            }
        }
    }

    public NullValueExpression() {
        // The node is given a SourcePosition built from an empty string and -1.
        super(SourcePosition.of("", -1));
    }

    /**
     * Synchronized on the class, so callers read instance and update counterB one at a time. Class
     * initialization has already set instance before this can run.
     */
    public static synchronized NullValueExpression getInstance() {
        int current = counterA;
        int i = 65 + current;
        counterB = i % 128;
        NullValueExpression nullValueExpression = instance;
        int i2 = 95 + current;
        counterB = i2 % 128;
        if (i2 % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
                return nullValueExpression;
            } catch (Throwable x) {
                throw x;
            }
        }
        return nullValueExpression;
    }

    @Override
    public final EvalResult evaluate(Environment environment1, EvalContext evalContext) {
        EvalResult resultB = new EvalResult(null);
        int i = 81 + counterB;
        counterA = i % 128;
        return resultB;
    }

    @Override
    public final String toString() {
        int i = 83 + counterA;
        counterB = i % 128;
        String value = null;
        if ((i % 2 != 0 ? '+' : 6) != 6) {
            try {
                int encryptInt = Color.argb(0, 1, 0, 0);
                value = decode("", encryptInt + 11786).intern();
            } catch (Throwable x) {
                throw x;
            }
        } else {
            value = decode("", Color.argb(0, 0, 0, 0) + 28537).intern();
        }
        return value;
    }
    private static String decode(String input, int offset) {
        char[] chars = input != null ? input.toCharArray() : null;
        synchronized ( XorState.lock) {
            XorState.factor =offset;

            char[] dec = new char[chars.length];
            for ( XorState.index= 0; XorState.index< chars.length;  XorState.index++) {
                // Char i is input[i] XOR i*factor XOR key; the cast keeps only the low 16 bits,
                // and for i = 0 only the key applies.
                dec[XorState.index] = (char) (chars[XorState.index] ^ XorState. index* XorState.factor ^ key);
            }
            return new String(dec);
        }
    }


    static void initKey() {
        key = -3661776198689270989L;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
