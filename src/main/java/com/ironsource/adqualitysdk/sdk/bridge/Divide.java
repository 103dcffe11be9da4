/*
 * Performs division for the expression tree and supplies the operator's text. apply chooses
 * double, long or int division from the operand types. getSymbol builds the text by passing
 * platform-derived arguments to decrypt. decrypt keeps its working values in the static fields of
 * ShortDecodeState and holds that class's lock, so only one decode runs at a time.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;

public final class Divide extends ArithmeticExpression {
    private static int cursor;
    private static int sequence = 1;
    /**
     * decrypt adds planeBitmap to every table index, planeOffset to every length and planeMask to
     * the first character.
     */
    private static int planeBitmap = 1712601109;
    private static int planeOffset = 10;
    private static int planeMask = 762554486;
    private static short[] planeData;
    /**
     * decrypt reads from flagArray while it is non-null and uses planeData only when it is null.
     */
    private static byte[] flagArray = {0};

    public Divide(Expression expression, Expression expression2, SourcePosition source) {
        super(expression, expression2, source);
    }

    @Override
    public final Number apply(Number number, Number number2) {
        // A Double on either side wins, so both values are widened and a zero divisor gives
        // infinity or NaN instead of throwing.
        if (number instanceof Double || number2 instanceof Double) {
            Double quotient = number.doubleValue() / number2.doubleValue();
            int counter = sequence + 11;
            cursor = counter % 128;
            if (counter % 2 != 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
            return quotient;
        }
        // Neither operand is a Double here. A Long on either side selects long division; otherwise
        // both are cut to int, so a Float operand is truncated by intValue.
        if (!(number instanceof Long)) {
            int counter = sequence + 9;
            cursor = counter % 128;
            if (counter % 2 != 0) {
                boolean isLong = number2 instanceof Long;
                Object[] objArr = null;
                int length = objArr.length;
                if (isLong) {
                    return number.longValue() / number2.longValue();
                }
            } else if (number2 instanceof Long) {
                return number.longValue() / number2.longValue();
            }
            // Integer division truncates toward zero, e.g. 7 / 2 gives 3 and -7 / 2 gives -3. A
            // zero divisor throws ArithmeticException.
            Integer quotient = number.intValue() / number2.intValue();
            int next = sequence + 111;
            cursor = next % 128;
            if (next % 2 != 0) {
                int trap = 39 / 0;
            }
            return quotient;
        }
        // Reached only when the first operand is a Long.
        return number.longValue() / number2.longValue();
    }

    @Override
    public final String getSymbol() {
        int counter = sequence + 21;
        cursor = counter % 128;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // The arguments come from platform values such as the sign of the scroll friction and the
        // thread id. The decoded text is interned so that equal symbols share one String.
        String symbol = decrypt(-1712601108 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                (byte) (-1 - TextUtils.lastIndexOf("", '0')), (short) (TextUtils.lastIndexOf("", '0', 0) - 27),
                (ViewConfiguration.getPressedStateDuration() >> 16) - 762554439,
                -9 - (android.os.Process.myTid() >> 22)).intern();
        int next = sequence + 37;
        cursor = next % 128;
        if (next % 2 == 0) {
            return symbol;
        }
        ((Divide) null).superHashCode();
        return symbol;
    }

    // Decodes a string from the plane data, each character derived from the previous one.
    private static String decrypt(int start, byte key, short delta, int initial, int lengthDelta) {
        String result;
        synchronized (ShortDecodeState.lock) {
            StringBuilder builder = new StringBuilder();
            int offset = planeOffset;
            // The length is lengthDelta plus planeOffset. Only a sum of exactly -1 means the real
            // length is stored in the table at planeBitmap + start.
            int length = lengthDelta + offset;
            boolean lengthEncoded = length == -1;

            if (lengthEncoded) {
                byte[] flags = flagArray;
                if (flags != null) {
                    length = (byte) (flags[planeBitmap + start] + offset);
                } else {
                    length = (short) (planeData[planeBitmap + start] + offset);
                }
            }

            // When the length is zero or less, no characters are appended.
            if (length > 0) {
                // Reading starts at the far end of the run and walks backwards, one entry for each
                // character after the first. The extra 1 applies only when the length came from
                // the table.
                ShortDecodeState.index = start + length - 2 + planeBitmap + (lengthEncoded ? 1 : 0);
                ShortDecodeState.key = key;
                // The first character uses no table entry: it is initial plus planeMask, cut to 16
                // bits.
                ShortDecodeState.current = (char) (initial + planeMask);
                builder.append(ShortDecodeState.current);
                ShortDecodeState.previous = ShortDecodeState.current;

                ShortDecodeState.count = 1;
                while (ShortDecodeState.count < length) {
                    byte[] flags = flagArray;
                    if (flags != null) {
                        byte value = flags[ShortDecodeState.index--];
                        // Each later character is the previous one plus ((entry + delta) ^ key) in
                        // byte arithmetic. For example, previous 97, entry 3, delta 2 and key 1
                        // give 97 + (5 ^ 1) = 101.
                        ShortDecodeState.current = (char) (ShortDecodeState.previous + ((byte) (value + delta) ^ ShortDecodeState.key));
                    } else {
                        short value = planeData[ShortDecodeState.index--];
                        ShortDecodeState.current = (char) (ShortDecodeState.previous + ((short) (value + delta) ^ ShortDecodeState.key));
                    }

                    builder.append(ShortDecodeState.current);
                    ShortDecodeState.previous = ShortDecodeState.current;
                    ShortDecodeState.count++;
                }
            }

            result = builder.toString();
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
