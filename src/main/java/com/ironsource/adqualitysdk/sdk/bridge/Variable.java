package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.widget.ExpandableListView;

public final class Variable extends Expression {

    private String name;

    public Variable(String name, SourcePosition source) {
        super(source);
        this.name = StringCodec.decode(name);
    }

    public final String getName() {
        int start = sequence;
        int counter = start + 47;
        cursor = counter % 128;
        String result;
        if ((counter % 2 == 0 ? 0 : 1) != 0) {
            result = this.name;
        } else {
            result = this.name;
            Object[] objArr = null;
            int length = objArr.length;
        }
        start += 15;
        cursor = start % 128;
        return result;
    }

    @Override
    public final EvalResult evaluate(Environment env, EvalContext context) {
        try {
            return new EvalResult(env.get(getName()));
        } catch (Exception exception) {
            Condition lookup = context.lookup(getName());
            if (lookup != null) {
                EvalResult result = new EvalResult(lookup);
                int counter = sequence + 75;
                cursor = counter % 128;
                return result;
            }
            BridgeLogger.error(context.getLogTag(), new StringBuilder().append(decrypt(TextUtils.indexOf("", "", 0) + 28,
                    (byte) (ExpandableListView.getPackedPositionChild(0L) + 47),
                    "").intern()).append(this).append(this.describe()).toString(), exception);
            return new EvalResult(null);
        }
    }

    @Override
    public final String toString() {
        int counter = sequence + 47;
        cursor = counter % 128;
        String result;
        if (counter % 2 != 0) {
            result = getName();
        } else {
            result = getName();
            Object[] objArr = null;
            int length = objArr.length;
        }
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        int counter = sequence + 95;
        int next = counter % 128;
        cursor = next;
        if (counter % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
            if (this == obj) {
                next += 77;
                sequence = next % 128;
                return next % 2 == 0;
            }
        } else if (this == obj) {
            next += 77;
            sequence = next % 128;
            return next % 2 == 0;
        }
        if (obj != null && getClass() == obj.getClass()) {
            return this.name.equals(((Variable) obj).name);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int counter = cursor + 23;
        sequence = counter % 128;
        if (counter % 2 != 0) {
            String current = this.name;
            ((Variable) null).superHashCode();
            if (current != null) {
                return this.name.hashCode();
            }
        } else if (this.name != null) {
            return this.name.hashCode();
        }
        int next = cursor + 45;
        sequence = next % 128;
        if (next % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return 0;
    }

    // Decodes a string enciphered in character pairs against the plane alphabet.
    private static String decrypt(int length, byte key, String encoded) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (PairCipherState.lock) {
            char[] alphabet = planeAlphabet;
            char size = Variable.planeSize;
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

    private int superHashCode() {
        return super.hashCode();
    }

    private static int cursor = 1;
    private static int sequence;
    private static char[] planeAlphabet = {};
    private static char planeSize = '\u0004';
}
