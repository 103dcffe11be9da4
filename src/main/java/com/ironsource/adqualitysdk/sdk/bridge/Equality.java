/*
 * Performs equality checks for the expression tree. test turns a three-way comparison result into
 * true only when it is zero. compare checks strings by content, and matches checks objects by
 * reference. getSymbol builds the operator text through decrypt, which keeps its loop state in
 * XorState under that class's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class Equality extends EqualityExpression {
    /**
     * challenge is XORed into every decoded character, and only its low 16 bits survive the char
     * cast.
     */
    private static long challenge;
    private static int cursor = 1;

    private static int seq = 0;

    public Equality(Expression expression, Expression expression2, SourcePosition source) {
        super(expression, expression2, source);
    }

    @Override
    final boolean test(int comparison) {
        // Only zero counts as equal; any positive or negative result returns false.
        if (comparison == 0) {
            int counter = cursor + 31;
            seq = counter % 128;
            int next = seq + 117;
            cursor = next % 128;
            if (next % 2 != 0) {
                return true;
            }
            int trap = 21 / 0;
            return true;
        }

        return false;
    }

    @Override
    final boolean compare(String str, String str2) {
        seq = (cursor + 97) % 128;
        // Compares by content. A null first string throws NullPointerException, while a null
        // second string just gives false.
        boolean equals = str.equals(str2);
        cursor = (seq + 61) % 128;
        return equals;
    }

    @Override
    final boolean matches(Object obj, Object obj2) {
        // Checks identity, not equals: two distinct objects with equal content fall through to
        // false.
        if (obj == obj2) {
            int counter = cursor + 19;
            seq = counter % 128;
            return counter % 2 == 0;
        }

        int counter = seq + 107;
        cursor = counter % 128;
        if (counter % 2 == 0) {
            int trap = 70 / 0;
        }
        return false;
    }

    @Override
    public final String getSymbol() {
        int counter = seq + 3;
        cursor = counter % 128;

        String symbol = decrypt("",
                counter % 2 != 0 ? 13901 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)
                : 4964 >> (ViewConfiguration.getMinimumFlingVelocity() << 19)).intern();

        int next = seq + 65;
        cursor = next % 128;
        if (next % 2 == 0) {
            int trap = 20 / 0;
        }
        return symbol;
    }

    // XORs each character with its position times the key and with the challenge value.
    private static String decrypt(String str, int key) {
        char[] charArray;
        charArray = str != null ? str.toCharArray() : null;
        String result;
        // XorState's fields are static and shared, so the whole loop runs under its lock.
        synchronized (XorState.lock) {
            XorState.key = key;
            char[] cArr = new char[charArray.length];
            XorState.index = 0;
            while (XorState.index < charArray.length) {
                // For example, at index 2 with key 3 the character is XORed with 6 and then with
                // challenge, and the long result is cut to its low 16 bits.
                cArr[XorState.index] = (char) (int) ((charArray[XorState.index] ^ (XorState.index * XorState.key)) ^ challenge);
                XorState.index++;
            }
            result = new String(cArr);
        }
        return result;
    }

    static {
        challenge = -2354734128167428795L;
    }
}
