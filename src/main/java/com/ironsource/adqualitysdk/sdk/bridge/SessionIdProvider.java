/*
 * Creates a random fallback id for each instance when it is built: a decoded prefix followed by a
 * random UUID string with one decoded sequence removed. getStoredId returns the string stored in
 * the config JSON under a decoded key and falls back to that generated id. decodeString is a grid
 * cipher that works on pairs of chars and holds a shared lock while it runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.UUID;

import org.json.JSONObject;

public final class SessionIdProvider extends BaseConfigReader {
    /**
     * Fixed for the life of the instance; two providers get different ids because each calls
     * UUID.randomUUID.
     */
    private final String sessionId;

    public SessionIdProvider(ConfigSource source) {
        // The id is built before setSource, so it does not depend on the source's contents.
        this.sessionId = new StringBuilder().append(decodeString(-TextUtils.lastIndexOf("", '0', 0), (byte) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 61), "").intern()).append(UUID.randomUUID().toString().replace(decodeString(1 - (ViewConfiguration.getPressedStateDuration() >> 16), (byte) (ExpandableListView.getPackedPositionChild(0) + 58), "").intern(), "")).toString();
        setSource(source);
    }

    public final String getStoredId() {
        // Parity of stateCounter + 25 picks how the key arguments are computed. From the initial
        // stateCounter 1 the sum is 26, which is even, so the else branch runs.
        int i2 = stateCounter + 25;
        stateIndex = i2 % 128;
        JSONObject config;
        int length;
        int shift;
        if (i2 % 2 != 0) {
            config = getConfigObject();
            length = 3 % (ViewConfiguration.getFadingEdgeLength() * 125);
            shift = 94 >>> (ViewConfiguration.getMinimumFlingVelocity() >>> 33);
        } else {
            config = getConfigObject();
            length = 3 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            shift = 41 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        }
        // optString gives back the generated sessionId when the config has no such key.
        return config.optString(decodeString(length, (byte) shift, "").intern(), this.sessionId);
    }
    private static int stateCounter = 1;
    private static int stateIndex;
    /**
     * keyTable is the grid width c: a char value v maps to row v / c and column v % c in the
     * keyChars grid.
     */
    private static char keyTable = 3;
    private static char[] keyChars = {};

    // decodes an obfuscated string constant with a pairwise grid cipher
    private static String decodeString(int length, byte b, String str) {
        char[] charArray = str != null ? str.toCharArray() : null;
        String result;
        // The pair positions and index live in shared static DecodeState fields, so the lock must
        // cover the whole decode.
        synchronized (DecodeState.lock) {
            char[] table = keyChars;
            char c = keyTable;
            char[] decoded = new char[length];
            // An odd length decodes its last char alone by subtracting b, then shortens length so
            // the loop sees only whole pairs. For example, length 5 writes decoded[4] and the loop
            // covers indices 0 to 3.
            if (length % 2 != 0) {
                length--;
                decoded[length] = (char) (charArray[length] - b);
            }
            if (length > 1) {
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    DecodeState.charA = charArray[DecodeState.index];
                    DecodeState.charB = charArray[DecodeState.index + 1];
                    if (DecodeState.charA == DecodeState.charB) {
                        decoded[DecodeState.index] = (char) (DecodeState.charA - b);
                        decoded[DecodeState.index + 1] = (char) (DecodeState.charB - b);
                    } else {
                        // Different chars use grid moves. In the same column, both rows step up
                        // one with wraparound: with c = 3, chars 1 and 7 become rows 2 and 1, so
                        // indices 7 and 4. In the same row, both columns step left one. Otherwise
                        // the columns swap: chars 4 and 8 give indices 1*3+2 = 5 and 2*3+1 = 7.
                        DecodeState.rowA = DecodeState.charA / c;
                        DecodeState.colA = DecodeState.charA % c;
                        DecodeState.rowB = DecodeState.charB / c;
                        DecodeState.colB = DecodeState.charB % c;
                        if (DecodeState.colA == DecodeState.colB) {
                            DecodeState.rowA = ((c + DecodeState.rowA) - 1) % c;
                            DecodeState.rowB = ((c + DecodeState.rowB) - 1) % c;
                            int first = (DecodeState.rowA * c) + DecodeState.colA;
                            int second = (DecodeState.rowB * c) + DecodeState.colB;
                            decoded[DecodeState.index] = table[first];
                            decoded[DecodeState.index + 1] = table[second];
                        } else {
                            if (DecodeState.rowA == DecodeState.rowB) {
                                DecodeState.colA = ((c + DecodeState.colA) - 1) % c;
                                DecodeState.colB = ((c + DecodeState.colB) - 1) % c;
                                int first = (DecodeState.rowA * c) + DecodeState.colA;
                                int second = (DecodeState.rowB * c) + DecodeState.colB;
                                decoded[DecodeState.index] = table[first];
                                decoded[DecodeState.index + 1] = table[second];
                            } else {
                                int first = (DecodeState.rowA * c) + DecodeState.colB;
                                int second = (DecodeState.rowB * c) + DecodeState.colA;
                                decoded[DecodeState.index] = table[first];
                                decoded[DecodeState.index + 1] = table[second];
                            }
                        }
                    }
                    DecodeState.index += 2;
                }
            }
            result = new String(decoded);
        }
        return result;
    }
}
