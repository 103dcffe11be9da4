/*
 * Subtracts two Numbers with type promotion and supplies the operator symbol. apply uses floating
 * point when either operand is a Double, long arithmetic when either is a Long, and int arithmetic
 * otherwise. getSymbol decodes its text with decryptString. That method has the same TEA-style
 * pair decryption as ComparisonStringDecoder's copy but its own key words and key order, and it
 * locks on the shared CipherState2 state. The static counters phase and guard are advanced on each
 * call and kept in 0..127.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class SubtractNumberOperator extends ArithmeticExpression {
    private static int phase = 1;
    private static int guard;
    private static char keyA = 0xb15d;
    private static char keyB = 0xd987;
    private static char keyC = 0xcd1f;
    private static char keyD = 0xd164;

    public SubtractNumberOperator(Expression leftExpression,
                                  Expression rightExpression, SourcePosition source) {
        super(leftExpression, rightExpression, source);
    }

    @Override
    public final Number apply(Number left, Number right) {
        int step = phase + 15;
        guard = step % 128;
        if (step % 2 != 0) {
            boolean isDouble = left instanceof Double;
            int flag;
            try {
                ((SubtractNumberOperator) null).baseHashCode();
                flag = !isDouble ? 0x0 : 0x1;
            } catch (Throwable th) {
                throw th;
            }
            if (flag == 0x1) {
                return left.doubleValue() - right.doubleValue();
            }
        } else if (left instanceof Double) {
            // A Double on the left forces floating-point subtraction, whatever the right operand
            // is.
            return left.doubleValue() - right.doubleValue();
        }

        // Only Double triggers floating point. A Float or other non-Double Number goes through
        // intValue or longValue, so 2.5f - 1 yields the Integer 1.
        if (!(right instanceof Double)) {
            if (!(left instanceof Long)) {
                int step2 = guard + 77;
                phase = step2 % 128;
                if (step2 % 2 == 0) {
                    boolean flag3 = right instanceof Long;
                    try {
                        ((SubtractNumberOperator) null).baseHashCode();
                    } catch (Throwable th) {
                        throw th;
                    }
                    if (!flag3) {
                        return left.intValue() - right.intValue();
                    }
                } else if ((right instanceof Long ? 0x50 : 0x4a) == 0x4a) {
                    // Neither side is Long here, so int subtraction is used and overflow wraps:
                    // Integer.MIN_VALUE - 1 gives Integer.MAX_VALUE.
                    return left.intValue() - right.intValue();
                }
            }
            // This is reached when either side is a Long. For example, Integer 7 minus Long 2
            // gives the Long 5.
            Long l = left.longValue() - right.longValue();
            int step3 = phase + 15;
            guard = step3 % 128;
            int r3 = step3 % 2;
            return l;
        }
        return left.doubleValue() - right.doubleValue();
    }

    @Override
    public final String getSymbol() {
        int step = phase + 125;
        guard = step % 128;
        int r1 = step % 2;
        // The length is the touch slop shifted right by 8, plus 1. With a slop under 256 this is
        // 1, so only the first of the two decoded chars is returned.
        String str = decryptString("\u1131\u190d", (ViewConfiguration.getTouchSlop() >> 8) + 1).intern();
        int step2 = guard + 105;
        phase = step2 % 128;
        if ((step2 % 2 == 0 ? 0xd : 0x57) != 0xd) {
            return str;
        }
        try {
            int x = 0x45 / 0;
            return str;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * The input must be non-null with an even length, since each pass reads a pair of chars.
     * length must not exceed that input length.
     */
    private static String decryptString(String s, int length) {
        char[] data = (char[]) (s != null ? s.toCharArray() : s);
        String str;
        // CipherState2.lock and CipherState2.index are shared with ComparisonStringDecoder's
        // decoder, so the lock keeps one decode from resetting another's index mid-loop.
        synchronized (CipherState2.lock) {
            char[] out = new char[data.length];

            CipherState2.index = 0;

            char[] block = new char[2];
            while (CipherState2.index < data.length) {
                block[0] = data[CipherState2.index];
                block[1] = data[CipherState2.index + 1];
                int sum = 0xe358;
                for (int i = 0; i < 16; i++) {
                    // The round structure matches ComparisonStringDecoder.decryptString, but here
                    // keyC and keyA feed the second char and keyD and keyB the first. The two
                    // methods therefore give different output for the same input.
                    block[1] -= (block[0] + sum) ^ ((block[0] << 4) + keyC) ^ ((block[0] >>> 5) + keyA);
                    block[0] -= (block[1] + sum) ^ ((block[1] << 4) + keyD) ^ ((block[1] >>> 5) + keyB);
                    sum -= 0x9e37;
                }

                out[CipherState2.index] = block[0];
                out[CipherState2.index + 1] = block[1];

                CipherState2.index += 2;
            }

            str = new String(out, 0, length);
        }
        return str;
    }

    /**
     * Calls the superclass hashCode directly, skipping any override in this class.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
