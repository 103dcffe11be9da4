/*
 * Base step that holds one optional inner expression and defers to it. evaluate resolves the inner
 * expression in the caller's own environment, without creating a child scope, and gives an empty
 * result when the inner expression is absent. toString, equals and hashCode follow the inner
 * expression, and getClass equality keeps subclasses such as FlaggedNode from matching a plain
 * WrapperNode. The static counters that the methods rewrite only pick between branches. The string
 * helper rebuilds text from a slice of a static table under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public class WrapperNode extends Step {
    private static int state;
    private static int counter = 1;
    private static char[] alphabet = {'-'};
    /**
     * May be null; each method treats null as an empty wrapper.
     */
    private Expression inner;

    public WrapperNode(Expression expression) {
        this.inner = expression;
    }

    /**
     * Returns the inner expression as it is; the counter updates around the read do not change the
     * value returned.
     */
    final Expression getInner() {
        int i = counter;
        int i1 = i + 25;
        state = i1 % 128;
        int i2 = i1 % 2;
        Expression expression = this.inner;
        int i3 = i + 87;
        state = i3 % 128;
        int i4 = i3 % 2;
        return expression;
    }

    @Override
    public EvalResult evaluate(Environment environment2, EvalContext evalContext) {
        Expression expression = this.inner;
        int i = 1;
        if ((expression != null ? 1 : 0) != 0) {
            int i1 = counter + 103;
            state = i1 % 128;
            if (i1 % 2 != 0) {
                EvalResult resolve = expression.resolve(environment2, evalContext);
                try {
                    ((WrapperNode) null).superHashCode();
                    return resolve;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return expression.resolve(environment2, evalContext);
        }
        // With no inner expression the result is an EvalResult holding null, so callers such as
        // FlaggedNode always receive a result on which they can set a flag.
        EvalResult evalResult = new EvalResult(null);
        int i2 = state + 25;
        counter = i2 % 128;
        if ((i2 % 2 == 0 ? 0 : i) != 0) {
            return evalResult;
        }
        try {
            int i3 = 15 / 0;
            return evalResult;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public String toString() {
        int i = state + 103;
        counter = i % 128;
        int i1 = i % 2;
        int i2 = 1;
        if ((i1 == 0 ? 0 : 1) != 0) {
            if (this.inner == null) {
                return decodeChars("", false, new int[]{}).intern();
            }
        } else {
            Expression expression = this.inner;
            try {
                int i3 = 62 / 0;
            } catch (Throwable th) {
                throw th;
            }
            if (expression == null) {
                return decodeChars("", false, new int[]{}).intern();
            }
        }
        String str = new StringBuilder().append(this.inner).append(decodeChars("", false, new int[]{}).intern())
                .toString();
        int i3 = state + 45;
        counter = i3 % 128;
        if ((i3 % 2 == 0 ? 0 : i2) != 0) {
            return str;
        }
        try {
            ((WrapperNode) null).superHashCode();
            return str;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            int i = state + 1;
            counter = i % 128;
            return i % 2 != 0 ? true : z;
        }
        if (obj != null) {
            int i = state + 61;
            counter = i % 128;
            if (i % 2 == 0) {
                Class<?> cls = getClass();
                Class<?> cls1 = obj.getClass();
                try {
                    int i3 = 35 / 0;
                } catch (Throwable th) {
                    throw th;
                }
                if (cls != cls1) {
                    return false;
                }
            } else if (getClass() != obj.getClass()) {
                return false;
            }
            WrapperNode wrapperNode = (WrapperNode) obj;
            Expression expression = this.inner;
            int i1 = expression != null ? 1 : 0;
            Expression expression2 = wrapperNode.inner;
            if (i1 != 1) {
                // Two wrappers that both have a null inner expression are equal.
                return (expression2 == null ? 60 : 54) == 60;
            }
            boolean equals = expression.equals(expression2);
            int i2 = counter + 51;
            state = i2 % 128;
            int i3 = i2 % 2;
            return equals;
        }
        return false;
    }

    @Override
    public int hashCode() {
        Expression expression = this.inner;
        int i = 0;
        if (expression != null) {
            int i1 = state + 47;
            counter = i1 % 128;
            int i2 = i1 % 2 == 0 ? 1 : i;
            int hashCode = expression.hashCode();
            if (i2 == 1) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            }
            int i3 = state + 83;
            counter = i3 % 128;
            if ((i3 % 2 == 0 ? 49 : 82) != 82) {
                try {
                    ((WrapperNode) null).superHashCode();
                    return hashCode;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return hashCode;
        }
        return 0;
    }

    // Rebuilds a string from a slice of the alphabet using bit flags, rotation, reversal and shift.
    private static String decodeChars(String str, boolean z, int[] iArr) {
        try {
            byte[] bytes = str != null ? str.getBytes("ISO-8859-1") : null;
            String str2;
            synchronized (DecodeState2.lock) {
                int i = iArr[0];
                int i2 = iArr[1];
                int i3 = iArr[2];
                int i4 = iArr[3];
                char[] table = alphabet;
                char[] cArr = new char[i2];
                // Works on a copy of the slice, so the static table itself is never changed.
                System.arraycopy(table, i, cArr, 0, i2);
                if (bytes != null) {
                    char[] toCharArray = new char[i2];
                    DecodeState2.index = 0;
                    char previous = '\0';
                    while (DecodeState2.index < i2) {
                        if (bytes[DecodeState2.index] == 1) {
                            // Each output is twice the input char, plus the bit, minus the
                            // previous output. For example, inputs 5 and 7 with bits 1 and 0 give
                            // 11, then 14-11 = 3.
                            toCharArray[DecodeState2.index] = (char) ((cArr[DecodeState2.index] << 1) + 1 - previous);
                        } else {
                            toCharArray[DecodeState2.index] = (char) ((cArr[DecodeState2.index] << 1) - previous);
                        }
                        previous = toCharArray[DecodeState2.index];
                        DecodeState2.index++;
                    }
                    cArr = toCharArray;
                }
                // Rotates the chars left by i4 places; for example, "abcde" with i4 = 2 becomes
                // "cdeab".
                if (i4 > 0) {
                    char[] toCharArray = new char[i2];
                    System.arraycopy(cArr, 0, toCharArray, 0, i2);
                    int i5 = i2 - i4;
                    System.arraycopy(toCharArray, 0, cArr, i5, i4);
                    System.arraycopy(toCharArray, i4, cArr, 0, i5);
                }
                if (z) {
                    char[] toCharArray = new char[i2];
                    DecodeState2.index = 0;
                    while (DecodeState2.index < i2) {
                        toCharArray[DecodeState2.index] = cArr[i2 - DecodeState2.index - 1];
                        DecodeState2.index++;
                    }
                    cArr = toCharArray;
                }
                // Subtracts iArr[2] from every char; the step is skipped when that amount is zero
                // or negative.
                if (i3 > 0) {
                    DecodeState2.index = 0;
                    while (DecodeState2.index < i2) {
                        cArr[DecodeState2.index] = (char) (cArr[DecodeState2.index] - iArr[2]);
                        DecodeState2.index++;
                    }
                }
                str2 = new String(cArr);
            }
            return str2;
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Invoked on a null receiver to raise a NullPointerException on purpose.
    private int superHashCode() {
        return super.hashCode();
    }
}
