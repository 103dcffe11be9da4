/*
 * A string literal node: the constructor passes the raw text through StringCodec.decode and stores
 * the result as the constant value. The inherited evaluate, equals and hashCode therefore work on
 * the decoded text. toString places that value between two strings made by an XOR helper. The
 * helper shares XorState with NullValueExpression.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;

public final class StringConstantExpression extends ConstantExpression<String> {
    private static long key = -6159717242323692122L;

    public StringConstantExpression(String value, SourcePosition source) {
        // The text is decoded once, at construction; evaluation does no decoding later.
        super(StringCodec.decode(value), source);
    }

    @Override
    public final String toString() {
        String s = new StringBuilder().append(decode("", Color.blue(0) + 54721).intern()).append(super.toString()).append(decode("", 54720 - ImageFormat.getBitsPerPixel(0)).intern()).toString();
        int counterA1 = 55 + counterC;
        counterD = counterA1 % 128;
        if (counterA1 % 2 != 0) {
            try {
                ((StringConstantExpression) null).superHashCode();
                return s;
            } catch (Throwable x) {
                throw x;
            }
        }
        return s;
    }
    /**
     * XorState.lock guards factor and index, which are static and also used by
     * NullValueExpression. Each char is XORed with its index times factor and with this class's
     * own key.
     */
    private static String decode(String input, int offset) {
        char[] chars = input != null ? input.toCharArray() : null;
        synchronized (XorState.lock) {
            XorState.factor =offset;

            char[] transformed = new char[chars.length];
            for (XorState.index = 0; XorState.index< chars.length; XorState.index++) {
                transformed[XorState.index] = (char) (chars[XorState.index] ^ XorState.index * XorState.factor ^ key);
            }
            return new String(transformed);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }

    private static int counterC = 1;

    private static int counterD = 0;

}
