/*
 * Performs a strict ordering check for the expression tree. test gives true only for a positive
 * three-way comparison result. getSymbol builds the operator text through decrypt. decrypt copies
 * a slice of planeAlphabet and runs it through up to four steps in a fixed order: unpack, rotate,
 * reverse, shift. It keeps its loop index in ByteDecodeState under that class's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.UnsupportedEncodingException;

public final class Ordering extends ComparisonExpression {
    private static int sequence;
    private static int cursor = 1;
    private static char[] planeAlphabet = {'\u001f'};

    public Ordering(Expression expression, Expression expression2, SourcePosition source) {
        super(expression, expression2, source);
    }

    @Override
    final boolean test(int comparison) {
        int counter = cursor + 119;
        sequence = counter % 128;

        if (counter % 2 != 0) {
            ((Ordering) null).superHashCode();
            // Zero and negative results both mean the ordering does not hold.
            if (comparison <= 0) {
                return false;
            }
        } else if (comparison <= 0) {
            return false;
        }

        int next = sequence + 99;
        cursor = next % 128;
        if (next % 2 == 0) {
            ((Ordering) null).superHashCode();
        }
        return true;
    }

    @Override
    public final String getSymbol() {
        int counter = cursor + 75;
        sequence = counter % 128;
        return decrypt("", true, new int[]{}).intern();
    }

    // Decodes a slice of the plane alphabet: unpacks the flag bits, rotates, optionally reverses and shifts.
    private static String decrypt(String encoded, boolean reverse, int[] layout) {
        byte[] flags;
        try {
            // ISO-8859-1 maps each char below 256 to one byte, so flags gets one entry per input
            // char. Every Java platform must support this charset, so the catch is not expected to
            // run.
            flags = encoded != null ? encoded.getBytes("ISO-8859-1") : null;
        } catch (UnsupportedEncodingException exception) {
            throw rethrow(exception);
        }

        String result;
        synchronized (ByteDecodeState.lock) {
            // layout needs at least four ints: the start and length of the alphabet slice, the
            // amount subtracted from each char, and the left rotation.
            int start = layout[0];
            int length = layout[1];
            int shift = layout[2];
            int rotation = layout[3];
            char[] alphabet = planeAlphabet;
            char[] chars = new char[length];
            // start + length must fit inside planeAlphabet, or arraycopy throws
            // IndexOutOfBoundsException.
            System.arraycopy(alphabet, start, chars, 0, length);

            if (flags != null) {
                char[] unpacked = new char[length];
                ByteDecodeState.index = 0;
                char previous = '\0';
                while (ByteDecodeState.index < length) {
                    // Each char is doubled, gets its flag bit added and has the previous unpacked
                    // char subtracted. For example, 10 with flag 1 after 0 gives 21, then 15 with
                    // flag 0 gives 30 - 21 = 9. flags must have at least length entries.
                    if (flags[ByteDecodeState.index] == 1) {
                        unpacked[ByteDecodeState.index] = (char) ((chars[ByteDecodeState.index] << 1) + 1 - previous);
                    } else {
                        unpacked[ByteDecodeState.index] = (char) ((chars[ByteDecodeState.index] << 1) - previous);
                    }
                    previous = unpacked[ByteDecodeState.index];
                    ByteDecodeState.index++;
                }
                chars = unpacked;
            }

            // Rotates left: with length 5 and rotation 2, abcde becomes cdeab. A rotation larger
            // than length makes tail negative and arraycopy throws.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int tail = length - rotation;
                System.arraycopy(copy, 0, chars, tail, rotation);
                System.arraycopy(copy, rotation, chars, 0, tail);
            }

            // Reversal runs after rotation, so undoing the text must reverse before un-rotating.
            if (reverse) {
                char[] reversed = new char[length];
                ByteDecodeState.index = 0;
                while (ByteDecodeState.index < length) {
                    reversed[ByteDecodeState.index] = chars[length - ByteDecodeState.index - 1];
                    ByteDecodeState.index++;
                }
                chars = reversed;
            }

            if (shift > 0) {
                ByteDecodeState.index = 0;
                while (ByteDecodeState.index < length) {
                    // Subtracts layout[2], the same value that was read into shift.
                    chars[ByteDecodeState.index] = (char) (chars[ByteDecodeState.index] - layout[2]);
                    ByteDecodeState.index++;
                }
            }

            result = new String(chars);
        }
        return result;
    }

    // Rethrows the given exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the inferred type lets a checked exception escape without a throws clause.
        // The RuntimeException return type lets callers write throw rethrow(...), so the compiler
        // sees that path end.
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
