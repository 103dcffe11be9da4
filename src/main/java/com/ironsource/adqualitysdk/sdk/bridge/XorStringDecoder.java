/*
 * Provides a bridge string through decodeXor, which hands the input and the static 64-bit xorKey
 * to XorDecodeState.decodeChars and then unmixes everything past a four-char header. The work
 * happens under XorDecodeState.lock because the loop position lives in static XorDecodeState
 * fields. On their normal paths, findClass returns null, getEntries returns an empty map, and
 * isEnabled and isValid return true. Each method also advances counter and rotationSeed mod 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.MotionEvent;

import java.util.HashMap;
import java.util.Map;

public final class XorStringDecoder extends BridgeBase {
    /**
     * Multiplied by each char's position after the header. The casts cut the long product to its
     * low 16 bits, so only those bits of each product matter.
     */
    private static long xorKey = 6585117932610998927L;

    private static int counter = 1;
    private static int rotationSeed = 0;

    public XorStringDecoder(String value) {
        super(value);
    }

    @Override
    public final String getValue() {
        String obj;
        int i = counter + 53;
        rotationSeed = i % 128;
        boolean z = i % 2 == 0;
        if (z) {
            obj = decodeXor("", (-MotionEvent.axisFromString(""))).intern();
        } else {
            obj = decodeXor("", (-MotionEvent.axisFromString(""))).intern();
            try {
                Object[] objArr = null;
                int length = objArr.length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return obj;
    }

    @Override
    final Class findClass(String name) {
        boolean z;
        int i = counter + 9;
        rotationSeed = i % 128;
        int i2 = i % 2;
        int i3 = rotationSeed + 99;
        counter = i3 % 128;
        if (i3 % 2 == 0) {
            z = false;
        } else {
            z = true;
        }
        if (z) {
            return null;
        }
        try {
            Object[] objArr = null;
            int length = objArr.length;
            return null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    final Map<String, BridgeBase.Handler2> getEntries() {
        HashMap<String, BridgeBase.Handler2> map = new HashMap<>();
        int i = rotationSeed + 37;
        counter = i % 128;
        int i2 = i % 2;
        return map;
    }

    @Override
    public final boolean isEnabled() {
        int i = rotationSeed + 115;
        counter = i % 128;
        int i2 = i % 2;
        int i3 = counter + 35;
        rotationSeed = i3 % 128;
        if (i3 % 2 != 0) {
            return true;
        }
        return true;
    }

    @Override
    public final boolean isValid() {
        int i = counter;
        int i2 = i + 39;
        rotationSeed = i2 % 128;
        int i3 = i2 % 2;
        int i4 = i + 53;
        rotationSeed = i4 % 128;
        if (!(i4 % 2 != 0)) {
            return true;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return true;
    }

    /**
     * The array from decodeChars must hold at least four chars, since the first four are dropped
     * as header and a shorter array would make the String length negative.
     */
    private static String decodeXor(String input, int groupCount) {
        char[] decrypted;
        char[] toCharArray = (char[]) (input != null ? input.toCharArray() : input);
        synchronized (XorDecodeState.lock) {
            decrypted = XorDecodeState.decodeChars(xorKey, toCharArray, groupCount);
            // Characters after the four-character header are XORed with the header and the running key.
            XorDecodeState.index = 4;
            while (true) {
                int i = XorDecodeState.index;
                if (i >= decrypted.length) {
                    break;
                }
                // At index 5 the position is 1, so the char is XORed with header char 1 and the
                // low 16 bits of xorKey; the header chars repeat every four positions.
                XorDecodeState.position = i - 4;
                decrypted[XorDecodeState.index] = (char) (int) (decrypted[XorDecodeState.index] ^ decrypted[XorDecodeState.index % 4] ^ XorDecodeState.position * xorKey);
                XorDecodeState.index++;
            }
        }
        return new String(decrypted, 4, decrypted.length - 4);
    }
}
