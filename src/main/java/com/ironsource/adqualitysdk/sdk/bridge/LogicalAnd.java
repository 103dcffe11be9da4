package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class LogicalAnd extends BinaryExpression {

    public LogicalAnd(Expression expression, Expression expression2, SourcePosition source) {
        super(expression, expression2, source);
    }

    @Override
    public final EvalResult evaluate(Environment env, EvalContext context) {
       return new EvalResult(this.left().resolve(env, context).asBoolean() && this.right().resolve(env, context).asBoolean());
    }

    @Override
    public final String getSymbol() {
        int counter = sequence + 111;
        cursor = counter % 128;
        int length;
        int key;
        if ((counter % 2 == 0 ? 60 : 92) != 92) {
            length = 4 >>> android.os.Process.getThreadPriority(0) - 109 + 119;
            key = 64 - ViewConfiguration.getEdgeSlop() * 55;
        } else {
            length = 2 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            key = (ViewConfiguration.getEdgeSlop() >> 16) + 95;
        }
        return decrypt(length, (byte) key, "\u0085\u0085").intern();
    }

    private static int sequence;
    private static int cursor = 1;
    private static char planeSize = '\u0001';
    private static char[] planeAlphabet = {'&'};

    // Decodes a string enciphered in character pairs against the plane alphabet.
    private static String decrypt(int length, byte key, String encoded) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (PairCipherState.lock) {
            char[] alphabet = planeAlphabet;
            char size = LogicalAnd.planeSize;
            char[] decoded = new char[length];
            if (length % 2 != 0) {
                length--;
                decoded[length] = (char) (source[length] - key);
            }
            if (length > 1) {
                PairCipherState.index = 0;
                while (PairCipherState.index < length) {
                    PairCipherState.first = source[PairCipherState.index];
                    PairCipherState.second = source[PairCipherState.index + 1];
                    if (PairCipherState.first == PairCipherState.second) {
                        decoded[PairCipherState.index] = (char) (PairCipherState.first - key);
                        decoded[PairCipherState.index + 1] = (char) (PairCipherState.second - key);
                    } else {
                        PairCipherState.firstRow = PairCipherState.first / size;
                        PairCipherState.firstColumn = PairCipherState.first % size;
                        PairCipherState.secondRow = PairCipherState.second / size;
                        PairCipherState.secondColumn = PairCipherState.second % size;
                        if (PairCipherState.firstColumn == PairCipherState.secondColumn) {
                            PairCipherState.firstRow = (PairCipherState.firstRow + size - 1) % size;
                            PairCipherState.secondRow = (PairCipherState.secondRow + size - 1) % size;
                            int firstPosition = PairCipherState.firstRow * size + PairCipherState.firstColumn;
                            int secondPosition = PairCipherState.secondRow * size + PairCipherState.secondColumn;
                            decoded[PairCipherState.index] = alphabet[firstPosition];
                            decoded[PairCipherState.index + 1] = alphabet[secondPosition];
                        } else if (PairCipherState.firstRow == PairCipherState.secondRow) {
                            PairCipherState.firstColumn = (PairCipherState.firstColumn + size - 1) % size;
                            PairCipherState.secondColumn = (PairCipherState.secondColumn + size - 1) % size;
                            int firstPosition = PairCipherState.firstRow * size + PairCipherState.firstColumn;
                            int secondPosition = PairCipherState.secondRow * size + PairCipherState.secondColumn;
                            decoded[PairCipherState.index] = alphabet[firstPosition];
                            decoded[PairCipherState.index + 1] = alphabet[secondPosition];
                        } else {
                            int firstPosition = PairCipherState.firstRow * size + PairCipherState.secondColumn;
                            int secondPosition = PairCipherState.secondRow * size + PairCipherState.firstColumn;
                            decoded[PairCipherState.index] = alphabet[firstPosition];
                            decoded[PairCipherState.index + 1] = alphabet[secondPosition];
                        }
                    }
                    PairCipherState.index += 2;
                }
            }
            result = new String(decoded);
        }
        return result;
    }
}
