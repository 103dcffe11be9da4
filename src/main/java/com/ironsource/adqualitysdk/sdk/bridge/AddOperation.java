/*
 * Evaluates a binary addition node. Both operands are resolved against the same environment and
 * context, left first, then right. The two values are joined as text if either is a String, and
 * summed as numbers otherwise. getSymbol returns the operator text built by the private decode
 * helper. That helper holds DecodeState3.lock for its whole run because its loop index and shift
 * live in static fields of that class.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;

public final class AddOperation extends BinaryExpression {

    private static int counterA = 1;

    private static int counterB = 0;

    public AddOperation(Expression operand1, Expression operand2, SourcePosition source) {
        super(operand1, operand2, source);
    }

    // Concatenates when either operand is a string, otherwise adds in the widest numeric type.
    @Override
    public final EvalResult evaluate(Environment environment1, EvalContext evalContext1) {
        int counterA1 = 71 + counterA;
        counterB = counterA1 % 128;
        // Left is resolved before right, so any side effects of the left operand happen first.
        EvalResult resultA = this.left().resolve(environment1, evalContext1);
        EvalResult resultB = this.right().resolve(environment1, evalContext1);
        // Numeric addition runs only when neither resolved value is a String, so "a" plus 1 falls
        // through to concatenation and gives "a1".
        if (!(resultA.asObject() instanceof String)) {
            int counterB1 = 43 + counterB;
            counterA = counterB1 % 128;
            if (!(resultB.asObject() instanceof String)) {
                Number x = resultA.getNumber();
                Number y = resultB.getNumber();
                // Double ranks above Long, and Long above the int fallback: Long 3 plus Integer 4
                // gives Long 7, and 3 plus Double 4.5 gives 7.5.
                if (x instanceof Double || y instanceof Double) {
                    return new EvalResult(x.doubleValue() + y.doubleValue());
                }
                if (x instanceof Long || y instanceof Long) {
                    return new EvalResult(x.longValue() + y.longValue());
                }
                // Other Number types also reach this branch, where intValue() drops any fraction;
                // int overflow wraps, so Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
                return new EvalResult(x.intValue() + y.intValue());
            }
        }
        // StringBuilder.append(Object) writes a null operand as the text "null".
        return new EvalResult(new StringBuilder().append(resultA.asObject()).append(resultB.asObject()).toString());
    }

    @Override
    public final String getSymbol() {
        int counterB1 = 67 + counterB;
        counterA = counterB1 % 128;
        String decoded = decode("", -ImageFormat.getBitsPerPixel(0)).intern();
        int counterB2 = 45 + counterB;
        counterA = counterB2 % 128;
        return decoded;
    }
    static private long key = 6109199708294585327L;

    /**
     * The chars returned by decodeChars begin with a four-char header that the loop reads but
     * never changes; only the chars after it are returned.
     */
    private static String decode(String input, int shuffleSeed) {
        char[] chars = input != null ? input.toCharArray() : null;
        synchronized (DecodeState3.lock) {
            char[] characters = DecodeState3.decodeChars(key, chars, shuffleSeed);
            // XOR every char after the 4-char header with a header char and the position-scaled key
            for (DecodeState3.index = 4; DecodeState3.index < characters.length; DecodeState3.index++) {
                // shift starts at zero at the first char after the header, so char 4 is XORed with
                // header char 0 and no key, and char 5 with header char 1 and the key once.
                DecodeState3.shift = DecodeState3.index - 4;
                characters[DecodeState3.index] = (char) (
                        characters[DecodeState3.index] ^
                                characters[DecodeState3.index % 4] ^
                                DecodeState3.shift * key
                );
            }

            // Generate final string from processed array, excluding the header
            return new String(characters, 4, characters.length - 4);
        }
    }

}
