/*
 * Wraps a single expression and evaluates it through the parent WrapperNode, then marks the result
 * with a boolean flag. Which flag value is written depends on the parity of the shared static
 * counters, and those counters change on every call. toString adds a decoded prefix to the
 * parent's text when an inner expression exists, and returns a different decoded constant when it
 * does not. The decoding helper picks one of three input sources from two static switches, and it
 * holds a shared lock while it works.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;

public final class FlaggedNode extends WrapperNode {
    /**
     * Static counters that every instance shares; each call rewrites them modulo 128, and their
     * parity chooses the branch taken.
     */
    private static int counter2 = 1;
    private static int state2;
    /**
     * Select which input decodeChars reads: the bytes when the first is set, otherwise the chars
     * when the second is set, otherwise the int array.
     */
    private static boolean enabledFirst = true;
    private static boolean enabledSecond = true;
    /**
     * Subtracted from each alphabet entry that decodeChars looks up.
     */
    private static int offset = 234;
    private static char[] alphabet = {};

    public FlaggedNode(Expression expression) {
        super(expression);
    }

    /**
     * The flag follows the parity of state2+79. For example, with state2 = 0 we get i = 79, which
     * is odd, so the flag is set to false and counter2 becomes 79.
     */
    @Override
    public final EvalResult evaluate(Environment environment2, EvalContext evalContext) {
        int i = state2 + 79;
        counter2 = i % 128;
        EvalResult execute;
        if ((i % 2 == 0 ? 1 : 0) != 1) {
            execute = super.evaluate(environment2, evalContext);
            execute.setFlag(true);
        } else {
            execute = super.evaluate(environment2, evalContext);
            execute.setFlag(false);
        }
        int i1 = counter2 + 77;
        state2 = i1 % 128;
        if ((i1 % 2 != 0 ? 88 : 66) != 66) {
            try {
                int i2 = 72 / 0;
                return execute;
            } catch (Throwable th) {
                throw th;
            }
        }
        return execute;
    }

    @Override
    public final String toString() {
        int i = counter2 + 5;
        state2 = i % 128;
        int i1 = i % 2;
        if (getInner() != null) {
            return new StringBuilder()
                    .append(decodeChars(126 - TextUtils.indexOf("", '0', 0, 0), null, null, "").intern())
                    .append(super.toString()).toString();
        }
        String str = decodeChars(127 - Color.green(0), null, null, "").intern();
        int i2 = state2 + 11;
        counter2 = i2 % 128;
        if ((i2 % 2 == 0 ? 42 : 97) != 42) {
            return str;
        }
        try {
            int length = ((Object[]) null).length;
            return str;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Maps each source value, read back to front, through the alphabet minus a fixed offset.
    private static String decodeChars(int i, String str, int[] iArr, String str2) {
        try {
            byte[] bytes = str2 != null ? str2.getBytes("") : null;
            char[] toCharArray = str != null ? str.toCharArray() : null;
            String result;
            // DecodeState4.index and length are shared static fields, so this lock stops
            // concurrent calls from corrupting each other's loop position.
            synchronized (DecodeState4.lock) {
                char[] cArr = alphabet;
                int i3 = offset;
                if (enabledFirst) {
                    char[] cArr2 = new char[DecodeState4.length = bytes.length];
                    DecodeState4.index = 0;
                    while (DecodeState4.index < DecodeState4.length) {
                        // Output position k reads the input at length-1-k, so with length 3
                        // position 0 uses the last byte. The value i is added to get an alphabet
                        // index.
                        cArr2[DecodeState4.index] =
                                (char) (cArr[bytes[DecodeState4.length - 1 - DecodeState4.index] + i] - i3);
                        DecodeState4.index++;
                    }
                    return new String(cArr2);
                }
                if (enabledSecond) {
                    char[] cArr2 = new char[DecodeState4.length = toCharArray.length];
                    DecodeState4.index = 0;
                    while (DecodeState4.index < DecodeState4.length) {
                        cArr2[DecodeState4.index] =
                                (char) (cArr[toCharArray[DecodeState4.length - 1 - DecodeState4.index] - i] - i3);
                        DecodeState4.index++;
                    }
                    return new String(cArr2);
                }
                char[] cArr2 = new char[DecodeState4.length = iArr.length];
                DecodeState4.index = 0;
                while (DecodeState4.index < DecodeState4.length) {
                    cArr2[DecodeState4.index] =
                            (char) (cArr[iArr[DecodeState4.length - 1 - DecodeState4.index] - i] - i3);
                    DecodeState4.index++;
                }
                result = new String(cArr2);
            }
            return result;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
