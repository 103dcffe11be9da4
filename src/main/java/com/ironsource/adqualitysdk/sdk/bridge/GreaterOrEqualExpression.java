/*
 * A comparison node whose test reports whether an int is non-negative, and whose getSymbol returns
 * a two-char text that decryptString decodes at run time. Both methods move the static cursor and
 * phase counters on, modulo 128. The parity of cursor + 23 decides which length expression
 * getSymbol passes. Decoding uses CipherState2's lock and index, which other decoders share, so
 * the whole pass runs inside that synchronized block.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Process;

/**
 * Expression node whose decode() deciphers a two-char literal with a 16-round TEA-style pass over
 * char pairs.
 */
public final class GreaterOrEqualExpression extends ComparisonExpression {
    private static int cursor;
    private static int phase = 1;
    private static char keyA = 0xcbed;
    private static char keyB = 0x740b;
    private static char keyC = 0x16f0;
    private static char keyD = 0x11ce;

    public GreaterOrEqualExpression(Expression expression, Expression expression2,
                               SourcePosition source) {
        super(expression, expression2, source);
    }

    @Override
    final boolean test(int n) {
        int step = cursor + 103;
        int next = step % 128;
        phase = next;
        int r1 = step % 2;
        // Only a non-negative n passes: test(0) is true and test(-1) is false. cursor advances
        // only on the true branch.
        if (n >= 0) {
            next += 27;
            cursor = next % 128;
            int r2 = next % 2;
            return true;
        }
        return false;
    }

    @Override
    public final String getSymbol() {
        int step = cursor + 23;
        phase = step % 128;
        // The length argument depends on thread priority bits and on the parity of step, and it
        // must stay within 0..2.
        String str = decryptString("\ub3ff\u0c09", step % 2 == 0
                ? 4 - (Process.getThreadPriority(1) >>> 122) / 47
                : 2 - (Process.getThreadPriority(0) + 20 >> 6)).intern();
        return str;
    }

    /**
     * Input length must be even; an odd length makes data[index + 1] go out of bounds.
     */
    private static String decryptString(String s, int length) {
        char[] data = (char[]) (s != null ? s.toCharArray() : s);
        String str;
        synchronized (CipherState2.lock) {
            char[] out = new char[data.length];

            // index is shared state in CipherState2, so it is reset at the start of every decode
            // while the lock is held. This keeps another decoder from moving it mid-pass.
            CipherState2.index = 0;

            char[] block = new char[2];
            while (CipherState2.index < data.length) {
                block[0] = data[CipherState2.index];
                block[1] = data[CipherState2.index + 1];
                // All sums are on chars, so every step wraps modulo 65536; sum falls by 0x9e37
                // over 16 rounds.
                int sum = 0xe358;
                for (int i = 0; i < 16; i++) {
                    // block[1] is undone before block[0], the reverse of the order an encrypting
                    // pass would use.
                    block[1] -= (block[0] + sum) ^ ((block[0] << 4) + keyC) ^ ((block[0] >>> 5) + keyD);
                    block[0] -= (block[1] + sum) ^ ((block[1] << 4) + keyA) ^ ((block[1] >>> 5) + keyB);
                    sum -= 0x9e37;
                }

                // Each decoded pair is written back at the positions it was read from, so out has
                // the input's length.
                out[CipherState2.index] = block[0];
                out[CipherState2.index + 1] = block[1];

                CipherState2.index += 2;
            }

            // Only the first length chars of the decoded buffer become the result; any chars after
            // them are dropped.
            str = new String(out, 0, length);
        }
        return str;
    }
}
