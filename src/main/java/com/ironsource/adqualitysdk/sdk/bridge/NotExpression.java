/*
 * Negates a boolean: evaluation resolves the single operand and wraps the inverse of its
 * asBoolean() in a new EvalResult. toString puts an operator string produced by decode in front of
 * the operand's text. decode builds that string from the static rotationKey array, an int
 * parameter array and optional input bits. It holds ByteDecodeState.lock because its loop index is
 * a static field of that class.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class NotExpression extends Expression {
    private Expression operand;

    public NotExpression(Expression operand, SourcePosition source) {
        super(source);
        this.operand = operand;
    }

    @Override
    public final EvalResult evaluate(Environment environment2, EvalContext evalContext) {
        return new EvalResult(!this.operand.resolve(environment2, evalContext).asBoolean());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(decode("", false, new int[]{}).intern());
        sb.append(this.operand);
        String result = sb.toString();
        int i = counter + 41;
        savedCounter = i % 128;
        return result;
    }
    private static int counter = 1;
    private static int savedCounter;
    private static char[] rotationKey = {16};


    
    /**
     * arrts is read as four ints: a start offset into rotationKey, the output length, a value
     * subtracted from each char, and a left-rotation count. The steps run in this order: copy, bit
     * rebuild, rotate, reverse when shouldRotate is set, then subtract.
     */
    private static String decode(String input, boolean shouldRotate,int[] arrts) {
        try {
            byte[] key = input != null ? input.getBytes("ISO-8859-1") : null;
            synchronized (ByteDecodeState.lock) {
                final byte[] bytes = key == null ? null :  key ;
                final int offset = arrts[0];
                final int length = arrts[1];
                final int shuffleSeed = arrts[2];
                final int rotation = arrts[3];

                final char[] data = new char[length];
                // offset plus length must fit within rotationKey, or arraycopy throws.
                System.arraycopy(rotationKey, offset, data, 0, length);

                char[] result = data;

                // Rebuild each char from the doubled source char, the matching input bit and the previous output char
                if (bytes != null) {
                    // Each char is the source char doubled, plus the input bit, minus the previous
                    // output char. Source chars 3 and 5 with bytes 1 and 0 give 3*2+1-0 = 7, then
                    // 5*2+0-7 = 3.
                    char[] temp = new char[length];
                    char previous = '\0';
                    for (ByteDecodeState.index = 0; ByteDecodeState.index < length; ByteDecodeState.index++) {
                        if (bytes[ByteDecodeState.index] == 1)
                            temp[ByteDecodeState.index] = (char) ((result[ByteDecodeState.index] << 1) + 1 - previous);
                        else
                            temp[ByteDecodeState.index] = (char) ((result[ByteDecodeState.index] << 1) + 0 - previous);

                        previous = temp[ByteDecodeState.index];
                    }
                    result = temp;
                }

                // Rotate the array by the given amount
                if (rotation > 0) {
                    // The first rotation chars move to the end, so a rotation of 2 turns ABCDE
                    // into CDEAB; the rotation must not exceed length.
                    char[] temp = new char[length];
                    System.arraycopy(result, 0, temp, 0, length);
                    System.arraycopy(temp, 0, result, length - rotation, rotation);
                    System.arraycopy(temp, rotation, result, 0, length - rotation);
                }

                // Reverse the array
                if (shouldRotate) {
                    char[] temp = new char[length];
                    for (ByteDecodeState.index = 0; ByteDecodeState.index < length; ByteDecodeState.index++)
                        temp[ByteDecodeState.index] = result[length - ByteDecodeState.index - 1];
                    result = temp;
                }

                // Apply character shifts to restore original characters
                if (shuffleSeed > 0) {
                    for (ByteDecodeState.index = 0; ByteDecodeState.index < length; ByteDecodeState.index++) {
                        // The amount read here is arrts[2], the same value as shuffleSeed, and the
                        // step is skipped when that value is zero or negative.
                        result[ByteDecodeState.index] -= arrts[2];
                    }
                }

                // Create final string from restored character array
                return new String(result);
            }
        } catch (Throwable throwable1) {
            // Any Throwable, including the checked exception declared by getBytes, is rethrown
            // unwrapped.
            throw sneakyThrow(throwable1);
        }
    }

    /**
     * The cast-and-throw means no value is ever returned; the RuntimeException return type only
     * lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
