/*
 * Provides a bridge whose value is a string rebuilt by decryptString, while findClass yields null,
 * getEntries hands back a new empty map and isEnabled returns true. decryptString shifts each char
 * by base minus the static offset, rotates the result left and can reverse it. It does this while
 * holding DecodeBuffer.lock, because its loop index and scratch values are static DecodeBuffer
 * fields shared with KeyEventStringDecoder. Every method also moves the static counter and
 * rotationSeed fields by a constant mod 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

public final class DoubleTapStringDecoder extends BridgeBase {
    /**
     * Subtracted from every char after base is added, so only the difference base minus offset
     * affects the output, taken modulo 65536.
     */
    private static int offset = 138;

    private static int counter = 1;
    private static int rotationSeed = 0;

    public DoubleTapStringDecoder(String value) {
        super(value);
    }

    @Override
    public final String getValue() {
        int i = rotationSeed + 11;
        counter = i % 128;
        // The parity of i picks one of two argument sets for decryptString, each built from
        // ViewConfiguration and AndroidCharacter calls.
        String obj = (i % 2 == 0 ? '.' : (char) 2) != '.' ? decryptString("", (4 - (ViewConfiguration.getDoubleTapTimeout() >> 16)), 7 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), false, 160 + AndroidCharacter.getMirror('0')) : decryptString("", 4 << (ViewConfiguration.getDoubleTapTimeout() / 85), 105 / (ViewConfiguration.getMaximumDrawingCacheSize() - 98), true, 28828 % AndroidCharacter.getMirror('\u001a'));
        String obj2 = obj.intern();
        int i2 = counter + 61;
        rotationSeed = i2 % 128;
        int i3 = i2 % 2;
        return obj2;
    }

    @Override
    final Class findClass(String name) {
        int i = rotationSeed + 119;
        counter = i % 128;
        int i2 = i % 2;
        int i3 = rotationSeed + 121;
        counter = i3 % 128;
        return i3 % 2 != 0 ? null : null;
    }

    @Override
    final Map<String, BridgeBase.Handler2> getEntries() {
        HashMap<String, BridgeBase.Handler2> map = new HashMap<>();
        int i = rotationSeed + 69;
        counter = i % 128;
        if ((i % 2 == 0 ? 'X' : '(') != '(') {
            try {
                int i1 = 77 / 0;
                return map;
            } catch (Throwable th) {
                throw th;
            }
        }
        return map;
    }

    @Override
    public final boolean isEnabled() {
        int i = rotationSeed + 53;
        counter = i % 128;
        int i2 = i % 2;
        return true;
    }

    /**
     * Only the first size chars of input are read, so input needs at least that many, and
     * groupCount must lie in 0..size or the arraycopy calls throw. Example: chars 65, 66, 67 with
     * base 140 become 67, 68, 69.
     */
    private static String decryptString(String input, int groupCount, int size, boolean shouldReverse, int base) {
        char[] toCharArray = (char[]) (input != null ? input.toCharArray() : input);
        synchronized (DecodeBuffer.lock) {
            char[] result = new char[size];
            DecodeBuffer.index = 0;
            while (true) {
                int i = DecodeBuffer.index;
                if (i >= size) {
                    break;
                }
                DecodeBuffer.current = toCharArray[i];
                result[DecodeBuffer.index] = (char) (DecodeBuffer.current + base);
                result[DecodeBuffer.index] = (char) (result[DecodeBuffer.index] - offset);
                DecodeBuffer.index++;
            }
            // Rotate the characters left by groupCount positions.
            if (groupCount > 0) {
                DecodeBuffer.shift = groupCount;
                char[] temp = new char[size];
                System.arraycopy(result, 0, temp, 0, size);
                System.arraycopy(temp, 0, result, size - DecodeBuffer.shift, DecodeBuffer.shift);
                System.arraycopy(temp, DecodeBuffer.shift, result, 0, size - DecodeBuffer.shift);
            }
            // Reversal runs after the rotation, so cdeab ends as baedc.
            if (shouldReverse) {
                char[] reverseArray = new char[size];
                DecodeBuffer.index = 0;
                while (true) {
                    int i2 = DecodeBuffer.index;
                    if (i2 >= size) {
                        break;
                    }
                    reverseArray[DecodeBuffer.index] = result[(size - DecodeBuffer.index) - 1];
                    DecodeBuffer.index++;
                }
                result = reverseArray;
            }
            return new String(result);
        }
    }
}
