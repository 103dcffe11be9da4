/*
 * Describes one ad network: subclasses name its SDK, class, version and initializer, and
 * getDescriptor combines getSdkVersion with two strings that decrypt turns back from encoded text.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;
import android.widget.ExpandableListView;

public abstract class AdNetworkInfo {
    private static int branchToggle = 1;
    /**
     * key0 to key3 are the four key words mixed into every round of decrypt; changing any of them
     * changes every decoded result.
     */
    private static char key0 = '\ucb2d';
    private static char key1 = '\uecf3';
    private static char key3 = '\u422e';
    private static int branchState;
    private static char key2 = '\u38f8';

    /**
     * The first text is a decoded prefix followed by the SDK version; each length argument is a
     * constant adjusted by a platform call's result.
     */
    public final Descriptors.NetworkDescriptor getDescriptor() {
        Descriptors.NetworkDescriptor descriptor = new Descriptors.NetworkDescriptor(new StringBuilder()
                .append(decrypt("",
                11 - ExpandableListView.getPackedPositionType(0L)).intern()).append(getSdkVersion()).toString(),
                decrypt("", 3 - (KeyEvent.getMaxKeyCode() >> 16)).intern());
        int next = branchToggle + 17;
        branchState = next % 128;
        int parity = next % 2;
        return descriptor;
    }

    // decodes the text two characters at a time in 16 rounds, then keeps the first length characters
    private static String decrypt(String data, int length) {
        char[] chars = data != null ? data.toCharArray() : null;
        String result;
        // TeaDecodeState.index is a shared static, so the whole decode runs under its lock;
        // otherwise two decodes at once would move each other's position.
        synchronized (TeaDecodeState.lock) {
            char[] decoded = new char[chars.length];
            TeaDecodeState.index = 0;
            char[] pair = new char[2];
            // Two characters are read per step, so data must be non-null with an even length;
            // length must not exceed it.
            while (TeaDecodeState.index < chars.length) {
                pair[0] = chars[TeaDecodeState.index];
                pair[1] = chars[TeaDecodeState.index + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    // Each compound subtraction stores into a char, so every step wraps modulo
                    // 65536.
                    pair[1] -= pair[0] + sum ^ (pair[0] << 4) + key0 ^ (pair[0] >>> 5) + key1;
                    pair[0] -= pair[1] + sum ^ (pair[1] << 4) + key2 ^ (pair[1] >>> 5) + key3;
                    sum -= 40503;
                }
                decoded[TeaDecodeState.index] = pair[0];
                decoded[TeaDecodeState.index + 1] = pair[1];
                TeaDecodeState.index += 2;
            }
            result = new String(decoded, 0, length);
        }
        return result;
    }

    public abstract String getSdkName();

    public abstract Class getSdkClass();

    public abstract String getSdkVersion();

    public abstract BridgeBase createInitializer();
}
