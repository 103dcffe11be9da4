/*
 * Evaluates to a new empty result on which reset() has been called, so each evaluation gets its
 * own object. The text form comes from unscramble, which decodes characters in pairs through a
 * square lookup table while holding the StringDecodeState lock, because its loop state is kept in
 * shared static fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

/**
 * При вычислении возвращает новый результат, для которого вызван {@code reset()}.
 */
public final class ResetNode extends Step {

    /**
     * Side length of the lookup grid: a character code c sits at row c / 3 and column c % 3 of the
     * table.
     */
    private static char separator = 3;

    private static char[] charTable = {};

    @Override
    public EvalResult evaluate(Environment environment, EvalContext context) {
        EvalResult result = new EvalResult(null);
        result.reset();

        return result;
    }

    @Override
    public String toString() {
        return label();
    }

    private static String unscramble(int length, byte key, String text) {
        char[] ciphertext = text != null ? text.toCharArray() : null;
        String decoded;
        synchronized (StringDecodeState.lock) {
            char[] table = charTable;
            char gridSize = separator;
            char[] result = new char[length];

            // The result keeps the full length, and an odd length peels off the last character,
            // which is lowered by key alone; for length 5, index 4 is handled here and pairs 0-1
            // and 2-3 follow.
            if (length % 2 != 0) {
                length--;
                result[length] = (char) (ciphertext[length] - key);
            }

            if (length > 1) {
                for (StringDecodeState.index = 0; StringDecodeState.index < length; StringDecodeState.index += 2) {
                    StringDecodeState.ch1 = ciphertext[StringDecodeState.index];
                    StringDecodeState.ch2 = ciphertext[StringDecodeState.index + 1];
                    // Two equal characters in a pair skip the table, and both are just lowered by
                    // key.
                    if (StringDecodeState.ch1 == StringDecodeState.ch2) {
                        result[StringDecodeState.index] = (char) (StringDecodeState.ch1 - key);
                        result[StringDecodeState.index + 1] = (char) (StringDecodeState.ch2 - key);
                    } else {
                        StringDecodeState.row1 = StringDecodeState.ch1 / gridSize;
                        StringDecodeState.col1 = StringDecodeState.ch1 % gridSize;
                        StringDecodeState.row2 = StringDecodeState.ch2 / gridSize;
                        StringDecodeState.col2 = StringDecodeState.ch2 % gridSize;

                        int idx1;
                        int idx2;

                        // In the same column, both rows move up by one with wrap-around, so with
                        // grid size 3 the codes 4 and 7 (rows 1 and 2, column 1) become table
                        // entries 1 and 4.
                        if (StringDecodeState.col1 == StringDecodeState.col2) {
                            StringDecodeState.row1 = (StringDecodeState.row1 + gridSize - 1) % gridSize;
                            StringDecodeState.row2 = (StringDecodeState.row2 + gridSize - 1) % gridSize;
                            idx1 = StringDecodeState.row1 * gridSize + StringDecodeState.col1;
                            idx2 = StringDecodeState.row2 * gridSize + StringDecodeState.col2;
                            result[StringDecodeState.index] = table[idx1];
                            result[StringDecodeState.index + 1] = table[idx2];
                        } else if (StringDecodeState.row1 == StringDecodeState.row2) {
                            StringDecodeState.col1 = (StringDecodeState.col1 + gridSize - 1) % gridSize;
                            StringDecodeState.col2 = (StringDecodeState.col2 + gridSize - 1) % gridSize;
                            idx1 = StringDecodeState.row1 * gridSize + StringDecodeState.col1;
                            idx2 = StringDecodeState.row2 * gridSize + StringDecodeState.col2;
                            result[StringDecodeState.index] = table[idx1];
                            result[StringDecodeState.index + 1] = table[idx2];
                        } else {
                            // Otherwise the two characters swap columns and keep their rows, so
                            // codes 1 (row 0, column 1) and 5 (row 1, column 2) become entries 2
                            // and 4.
                            idx1 = StringDecodeState.row1 * gridSize + StringDecodeState.col2;
                            idx2 = StringDecodeState.row2 * gridSize + StringDecodeState.col1;

                            result[StringDecodeState.index] = table[idx1];
                            result[StringDecodeState.index + 1] = table[idx2];
                        }
                    }
                }
            }

            decoded = new String(result);
        }
        return decoded;
    }

    private String label() {
        // The length and key are computed from platform values on each call, and the text is
        // interned.
        return unscramble(
                9 - (ViewConfiguration.getEdgeSlop() >> 16),
                (byte) (99 - (android.os.Process.myPid() >> 22)), "").intern();
    }
}
