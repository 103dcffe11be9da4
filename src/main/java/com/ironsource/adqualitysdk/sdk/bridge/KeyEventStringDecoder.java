/*
 * Supplies a bridge string by running decryptString, which applies a char shift of base minus 29,
 * an optional left rotation and an optional reversal. The other overrides report no class, no
 * entries and enabled. The decoding loop keeps its position in static DecodeBuffer fields, so it
 * runs under DecodeBuffer.lock, the same lock DoubleTapStringDecoder takes. counter and
 * rotationSeed are static step values that the methods advance by fixed amounts mod 128 and test
 * for parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public final class KeyEventStringDecoder extends BridgeBase {
    /**
     * This decoder subtracts 29 after adding base, so a char of 65 read with base 31 comes out as
     * 67.
     */
    private static int offset = 29;

    private static int counter = 1;
    private static int rotationSeed = 0;

    public KeyEventStringDecoder(String value) {
        super(value);
    }

    @Override
    public final String getValue() {
        int i = counter + 51;
        rotationSeed = i % 128;
        // c records the parity of i, and the two branches below differ only in which one runs.
        char c = i % 2 == 0 ? 'Z' : 23;
        // Arguments come from KeyEvent.getMaxKeyCode, View.MeasureSpec.makeMeasureSpec and the
        // current thread id. The result is interned, so equal values share one String instance.
        String obj = decryptString("", ((KeyEvent.getMaxKeyCode() >> 16) + 3), (7 - View.MeasureSpec.makeMeasureSpec(0, 0)), false, (android.os.Process.myTid() >> 22) + 99).intern();
        if (c != 23) {
            int i2 = rotationSeed + 21;
            counter = i2 % 128;
            if (i2 % 2 != 0) {
                return obj;
            }
            throw null;
        }
        int i3 = rotationSeed + 21;
        counter = i3 % 128;
        if (i3 % 2 != 0) {
            return obj;
        }
        throw null;
    }

    @Override
    final Class findClass(String name) {
        int i = counter + 63;
        rotationSeed = i % 128;
        int i2 = i % 2;
        int i3 = counter + 91;
        rotationSeed = i3 % 128;
        if (i3 % 2 != 0) {
            return null;
        }
        return null;
    }

    @Override
    final Map<String, BridgeBase.Handler2> getEntries() {
        HashMap<String, BridgeBase.Handler2> map = new HashMap<>();
        int i = counter + 69;
        rotationSeed = i % 128;
        if ((i % 2 != 0 ? '\f' : 'K') != 'K') {
            try {
                Object[] objArr = null;
                int length = objArr.length;
                return map;
            } catch (Throwable th) {
                throw th;
            }
        }
        return map;
    }

    @Override
    public final boolean isEnabled() {
        int i = counter + 7;
        rotationSeed = i % 128;
        int i2 = i % 2;
        int i3 = counter + 33;
        rotationSeed = i3 % 128;
        if (i3 % 2 != 0) {
            return true;
        }
        return true;
    }

    /**
     * Reads exactly size chars from input, and a null input leaves the array null, so any size
     * above zero fails on the first read. The cast to char wraps sums past 65535 back into range.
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
            if (shouldReverse) {
                char[] reverseArray = new char[size];
                DecodeBuffer.index = 0;
                while (true) {
                    int i2 = DecodeBuffer.index;
                    if (i2 >= size) {
                        break;
                    }
                    // Position k takes the char at size minus 1 minus k, so with size 4 position 0
                    // takes the last char.
                    reverseArray[DecodeBuffer.index] = result[(size - DecodeBuffer.index) - 1];
                    DecodeBuffer.index++;
                }
                result = reverseArray;
            }
            return new String(result);
        }
    }
}
