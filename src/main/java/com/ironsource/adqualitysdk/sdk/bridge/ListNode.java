package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.Process;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public final class ListNode extends Step {
    private static char modulus = '\u0003';
    private static int seed = 1;
    private static int counter;
    private static char[] alphabet = {};
    private List<Expression> items;

    public ListNode(List<Expression> list) {
        this.items = list;
    }

    @Override
    public final EvalResult evaluate(Environment environment2, EvalContext evalContext) {
        for (Expression expression : this.items) {
            Variable variable = null;
            int i = counter;
            int i2 = 77;
            int i3 = i + 77;
            seed = i3 % 128;
            int i4 = i3 % 2;
            if ((expression instanceof Variable ? 0 : 1) != 0) {
                if ((expression instanceof VariableNode ? 54 : 44) != 44) {
                    int i5 = seed + 99;
                    counter = i5 % 128;
                    if (i5 % 2 != 0) {
                        variable = ((VariableNode) expression).getVariable();
                        try {
                            ((ListNode) null).superHashCode();
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        variable = ((VariableNode) expression).getVariable();
                    }
                }
            } else {
                variable = (Variable) expression;
            }
            if (variable != null) {
                i2 = 20;
            }
            if (i2 == 20) {
                environment2.push(Arrays.asList(new String[]{variable.getName()}));
            }
            expression.evaluate(environment2, evalContext);
        }
        return new EvalResult(null);
    }

    @Override
    public final String toString() {
        int i = counter + 23;
        seed = i % 128;
        int i1 = i % 2 == 0 ? 1 : 0;
        int i2 = 18;
        if (i1 != 1) {
            if (this.items == null) {
                return decodeChars(4 - TextUtils.indexOf("", '0', 0), (byte) (TextUtils.indexOf("", '0', 0, 0) + 18),
                        "").intern();
            }
        } else {
            List<Expression> list = this.items;
            try {
                int i3 = 48 / 0;
            } catch (Throwable th) {
                throw th;
            }
            if (list == null) {
                return decodeChars(4 - TextUtils.indexOf("", '0', 0), (byte) (TextUtils.indexOf("", '0', 0, 0) + 18),
                        "").intern();
            }
        }
        String str2 = new StringBuilder()
                .append(decodeChars(4 - Color.alpha(0), (byte) (TextUtils.indexOf("", "", 0) + 58), "").intern())
                .append(TextUtils.join(decodeChars(TextUtils.getOffsetBefore("", 0) + 2,
                        (byte) ((Process.getThreadPriority(0) + 20 >> 6) + 123), "").intern(), this.items))
                .append(decodeChars(-Process.getGidForName(""), (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 90),
                        "").intern()).toString();
        int i5 = counter + 77;
        seed = i5 % 128;
        if ((i5 % 2 == 0 ? 88 : i2) != 88) {
            return str2;
        }
        try {
            int length2 = ((Object[]) null).length;
            return str2;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    // Decodes character pairs by row/column substitution over the alphabet grid.
    private static String decodeChars(int i, byte b, String str) {
        char[] cArr = str != null ? str.toCharArray() : null;
        String result;
        synchronized (DecodeState.lock) {
            char[] cArr2 = alphabet;
            char c = modulus;
            char[] cArr3 = new char[i];
            if (i % 2 != 0) {
                i--;
                cArr3[i] = (char) (cArr[i] - b);
            }
            if (i > 1) {
                DecodeState.index = 0;
                while (DecodeState.index < i) {
                    DecodeState.first = cArr[DecodeState.index];
                    DecodeState.second = cArr[DecodeState.index + 1];
                    if (DecodeState.first == DecodeState.second) {
                        cArr3[DecodeState.index] = (char) (DecodeState.first - b);
                        cArr3[DecodeState.index + 1] = (char) (DecodeState.second - b);
                    } else {
                        DecodeState.firstRow = DecodeState.first / c;
                        DecodeState.firstColumn = DecodeState.first % c;
                        DecodeState.secondRow = DecodeState.second / c;
                        DecodeState.secondColumn = DecodeState.second % c;
                        if (DecodeState.firstColumn == DecodeState.secondColumn) {
                            DecodeState.firstRow = (DecodeState.firstRow + c - 1) % c;
                            DecodeState.secondRow = (DecodeState.secondRow + c - 1) % c;
                            int i1 = DecodeState.firstRow * c + DecodeState.firstColumn;
                            int i2 = DecodeState.secondRow * c + DecodeState.secondColumn;
                            cArr3[DecodeState.index] = cArr2[i1];
                            cArr3[DecodeState.index + 1] = cArr2[i2];
                        } else if (DecodeState.firstRow == DecodeState.secondRow) {
                            DecodeState.firstColumn = (DecodeState.firstColumn + c - 1) % c;
                            DecodeState.secondColumn = (DecodeState.secondColumn + c - 1) % c;
                            int i1 = DecodeState.firstRow * c + DecodeState.firstColumn;
                            int i2 = DecodeState.secondRow * c + DecodeState.secondColumn;
                            cArr3[DecodeState.index] = cArr2[i1];
                            cArr3[DecodeState.index + 1] = cArr2[i2];
                        } else {
                            int i1 = DecodeState.firstRow * c + DecodeState.secondColumn;
                            int i2 = DecodeState.secondRow * c + DecodeState.firstColumn;
                            cArr3[DecodeState.index] = cArr2[i1];
                            cArr3[DecodeState.index + 1] = cArr2[i2];
                        }
                    }
                    DecodeState.index += 2;
                }
            }
            result = new String(cArr3);
        }
        return result;
    }

    // Invoked on a null receiver to raise a NullPointerException on purpose.
    private int superHashCode() {
        return super.hashCode();
    }
}
