/*
 * Supplies the comparison rules and operator symbol for an equality-style expression. test treats
 * any nonzero int as true, compare reports whether two strings differ, and matches compares object
 * references. The symbol text comes from decryptString, a TEA-style decryption over pairs of
 * 16-bit chars that holds a lock shared with other decoders. The overriding methods advance the
 * static counters phase and guard, which stay in 0..127.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class ComparisonStringDecoder extends EqualityExpression {
    private static int phase = 1;
    private static int guard;

    /**
     * These are four 16-bit key words for decryptString. keyA and keyC feed the update of the
     * second char, and keyD and keyB feed the first.
     */
    private static char keyA = 0xff02;
    private static char keyB = 0xd64b;
    private static char keyC = 0x587a;
    private static char keyD = 0x333;

    public ComparisonStringDecoder(Expression expression, Expression expression2,
                                   SourcePosition source) {
        super(expression, expression2, source);
    }

    @Override
    final boolean test(int i) {
        int step = phase + 83;
        int next = step % 128;
        guard = next;
        int r1 = step % 2;
        // Any nonzero value, negative included, gives true. For example, test(-3) is true and
        // test(0) is false.
        if (i != 0) {
            next += 89;
            int wrapped = phase = next % 128;
            int r2 = next % 2;
            int step2 = wrapped + 67;
            guard = step2 % 128;
            int r3 = step2 % 2;
            return true;
        }
        return false;
    }

    @Override
    final boolean compare(String string, String string2) {
        int step = phase + 27;
        guard = step % 128;
        int r1 = step % 2;
        // Content decides, not identity: equal strings give false and different ones give true. A
        // null first argument throws NullPointerException.
        if (string.equals(string2)) {
            int step2 = phase + 5;
            guard = step2 % 128;
            int r2 = step2 % 2;
            return false;
        }
        return true;
    }

    @Override
    final boolean matches(Object obj, Object obj2) {
        // This compares references, not equals, so two distinct but equal objects still give true.
        if (obj != obj2) {
            int step = guard + 77;
            phase = step % 128;
            int r1 = step % 2;
            return true;
        }
        int step = phase + 115;
        guard = step % 128;
        if (step % 2 == 0) {
            return false;
        }
        try {
            ((ComparisonStringDecoder) null).baseHashCode();
            return false;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final String getSymbol() {
        int step = phase + 51;
        guard = step % 128;
        int r1 = step % 2;
        // The length is 2 minus the scroll bar size shifted right by 8. Any size under 256 gives
        // 2, so both decoded chars are kept.
        String str = decryptString("\u5c16\ubb2f", 2 - (ViewConfiguration.getScrollBarSize() >> 8)).intern();
        int step2 = guard + 83;
        phase = step2 % 128;
        int r2 = step2 % 2;
        return str;
    }

    private static String decryptString(String s, int length) {
        // s must be non-null with an even length, because each pass reads data[index] and
        // data[index + 1].
        char[] data = (char[]) (s != null ? s.toCharArray() : s);
        String str;
        // CipherState2.index is static and shared, so the lock stops concurrent decodes from
        // resetting each other's position.
        synchronized (CipherState2.lock) {
            char[] out = new char[data.length];

            CipherState2.index = 0;

            char[] block = new char[2];
            while (CipherState2.index < data.length) {
                block[0] = data[CipherState2.index];
                block[1] = data[CipherState2.index + 1];
                // Sixteen rounds undo a TEA-style mix on 16-bit words, and sum steps down by
                // 0x9e37 per round. The compound -= casts back to char, so each subtraction wraps
                // modulo 65536.
                int sum = 0xe358;
                for (int i = 0; i < 16; i++) {
                    block[1] -= (block[0] + sum) ^ ((block[0] << 4) + keyA) ^ ((block[0] >>> 5) + keyC);
                    block[0] -= (block[1] + sum) ^ ((block[1] << 4) + keyD) ^ ((block[1] >>> 5) + keyB);
                    sum -= 0x9e37;
                }

                out[CipherState2.index] = block[0];
                out[CipherState2.index + 1] = block[1];

                CipherState2.index += 2;
            }

            // Only the first length chars are returned, so length must not exceed the input
            // length.
            str = new String(out, 0, length);
        }
        return str;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
