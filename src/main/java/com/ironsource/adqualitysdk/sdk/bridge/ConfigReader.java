/*
 * Reads configuration through the base reader: four getters pass through to the source's key list,
 * value list, count and total, and two boolean getters look up a key in the config JSON object
 * with a default. The key name and default come from decodeChars. Every getter also steps the
 * static stateCounter/stateIndex pair modulo 128 and branches on its parity. This pair is shared
 * by all instances and threads.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.List;

public final class ConfigReader extends BaseConfigReader {
    /**
     * The source goes to the base class first, because every getter reads through getSource or
     * getConfigObject.
     */
    public ConfigReader(ConfigSource source) {
        setSource(source);
    }

    public final List<String> getKeys() {
        // With the initial state (stateCounter 1), 1 + 89 = 90 sets stateIndex to 90. Then 1 + 37
        // = 38 is even, so the list comes straight back.
        int i = stateCounter + 89;
        stateIndex = i % 128;
        int i1 = i % 2;
        List<String> keys = getSource().getKeys();
        int i2 = stateCounter + 37;
        stateIndex = i2 % 128;
        if (i2 % 2 == 0) {
            return keys;
        }
        int i3 = 86 / 0;
        return keys;
    }

    public final int getCount() {
        // Starting from stateIndex 0, 0 + 27 = 27 is odd, so the count comes from the source and
        // stateCounter becomes 27. Then 0 + 103 = 103 is odd, so i2 stays 1 and the count is
        // returned.
        int i = stateIndex + 27;
        stateCounter = i % 128;
        int i2 = 1;
        int count;
        if (i % 2 != 0) {
            count = getSource().getCount();
        } else {
            count = getSource().getCount();
            Object[] objArr = null;
            int length = objArr.length;
        }
        int i3 = stateIndex + 103;
        stateCounter = i3 % 128;
        if (i3 % 2 == 0) {
            i2 = 28;
        }
        if (i2 != 1) {
            Object[] objArr2 = null;
            int length2 = objArr2.length;
        }
        return count;
    }

    public final List<String> getValues() {
        int i = stateCounter + 31;
        stateIndex = i % 128;
        int i2 = i % 2;
        List<String> values = getSource().getValues();
        int i3 = stateCounter + 25;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
        return values;
    }

    public final int getTotal() {
        int i = stateIndex + 83;
        stateCounter = i % 128;
        int i2 = i % 2;
        int total = getSource().getTotal();
        int i3 = stateCounter + 119;
        stateIndex = i3 % 128;
        if (i3 % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
            return total;
        }
        return total;
    }

    public final boolean getFlag() {
        // Parity of stateIndex + 7 chooses the lookup: an odd sum reads with default true, an even
        // sum with default false. From stateIndex 0 the sum is 7, so a missing key gives true.
        boolean z;
        int i = stateIndex + 7;
        stateCounter = i % 128;
        if (!(i % 2 == 0)) {
            z = getConfigObject().optBoolean(decodeChars((char) (27398 + KeyEvent.getDeadChar(0, 0)), 4 - (KeyEvent.getMaxKeyCode() >> 16), TextUtils.getOffsetBefore("", 0)).intern(), true);
        } else {
            z = getConfigObject().optBoolean(decodeChars((char) (19795 >> KeyEvent.getDeadChar(0, 0)), 3 % (KeyEvent.getMaxKeyCode() >> 28), TextUtils.getOffsetBefore("", 1)).intern(), false);
        }
        int i2 = stateIndex + 35;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            return z;
        }
        int i3 = 56 / 0;
        return z;
    }

    public final boolean getEnabled() {
        // An odd stateCounter + 53 reads with default false, an even one with default true. From
        // the initial stateCounter 1 the sum is 54, so the default-true lookup runs.
        int i = stateCounter + 53;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            return getConfigObject().optBoolean(decodeChars((char) Drawable.resolveOpacity(0, 0), 3 >>> (ViewConfiguration.getTapTimeout() << 25), Color.argb(0, 0, 1, 0) + 2).intern(), false);
        }
        return getConfigObject().optBoolean(decodeChars((char) Drawable.resolveOpacity(0, 0), 4 - (ViewConfiguration.getTapTimeout() >> 16), Color.argb(0, 0, 0, 0) + 4).intern(), true);
    }
    /**
     * Read and written by every getter without a lock, so the branch a call takes depends on all
     * earlier calls in the process.
     */
    private static int stateCounter = 1;
    private static int stateIndex;
    private static char[] keyChars = {};
    private static long decodeKey = 3813037630599598676L;

    // decodes an obfuscated string constant with a position-dependent xor
    private static String decodeChars(char mask, int length, int offset) {
        String str;
        // The loop index lives in the shared static BlockState.index, so the whole decode must
        // hold BlockState.lock. Each output char is keyChars[offset + k] xor (k * decodeKey) xor
        // mask, cut down to 16 bits.
        synchronized (BlockState.lock) {
            char[] decoded = new char[length];
            BlockState.index = 0;
            while (BlockState.index < length) {
                decoded[BlockState.index] = (char) (int) (keyChars[BlockState.index + offset] ^ (BlockState.index * decodeKey) ^ mask);
                BlockState.index++;
            }
            str = new String(decoded);
        }
        return str;
    }
}
