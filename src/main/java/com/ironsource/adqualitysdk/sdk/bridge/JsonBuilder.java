/*
 * Builds the JSON object that carries the user id and device flags, then merges in the session and
 * string-map JSON taken from the controller. The isInstall and isAvailable checks decide whether
 * their two boolean entries are added. Every key is produced at run time by unscramble, a
 * table-based digraph decoder that holds StringDecodeState.lock. A JSONException stops the
 * remaining puts and is logged, but both merges still run, so the caller always gets an object
 * back.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonBuilder {

    /**
     * Lookup grid read row by row, xorKey chars per row; unscramble maps each pair of differing
     * chars to two entries of it.
     */
    private static char[] table = {};
    /**
     * Width of the grid; unscramble divides each char by it to get a row and takes the remainder
     * as the column.
     */
    private static char xorKey = 6;
    private static int lastIndex;
    private static int counter = 1;

    public static JSONObject buildPayload(String customUserId, AdQualityController attributionSdkData, boolean isInstall, DeviceProvider deviceUtils) {
        JSONObject jSONObject = new JSONObject();
        try {
            if (isInstall) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                jSONObject.put(unscramble(3 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), (byte) (45 - TextUtils.lastIndexOf("", '0', 0)), "")
                        .intern(), true);
            }
            // When the device provider is available, the parity of counter + 77 chooses which of
            // two keys is written and whether its value is false or true.
            if (deviceUtils.isAvailable()) {
                int next = counter + 77;
                lastIndex = next % 128;
                if (next % 2 != 0) {
                    jSONObject.put(unscramble(5 >> Color.green(0), (byte) (TextUtils.getCapsMode("", 1, 1) * 46), "")
                            .intern(), false);
                } else {
                    jSONObject.put(unscramble(Color.green(0) + 5, (byte) (TextUtils.getCapsMode("", 0, 0) + 85), "")
                            .intern(), true);
                }
            }
            // Length passed to unscramble for the key of the customUserId entry.
            int idLength = (Process.myPid() >> 22) + 4;
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            jSONObject.put(unscramble(idLength, (byte) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 125), "")
                    .intern(), customUserId);
        } catch (JSONException e) {
            // Only a JSONException from the puts above is logged here; the merges below still run
            // on whatever entries were added.
            Logger.error(unscramble((26 - Color.alpha(0)), (byte) (Color.green(0) + 49), "").intern(), unscramble((51 - (ViewConfiguration.getEdgeSlop() >> 16)), (byte) (70 - (ViewConfiguration.getWindowTouchSlop() >> 8)), "").intern(), e);
        }
        // The session JSON is merged before the string-map JSON.
        JsonUtils.merge(jSONObject, attributionSdkData.getSessionJson());
        JsonUtils.merge(jSONObject, attributionSdkData.getStringMapJson());
        int next = counter + 73;
        lastIndex = next % 128;
        if (next % 2 == 0) {
            return jSONObject;
        }
        try {
            int length = ((Object[]) null).length;
            return jSONObject;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Undoes a Playfair-style digraph substitution on a grid of xorKey columns. A trailing odd
     * char, and any pair of equal chars, are decoded by subtracting key. Other pairs are split
     * into rows and columns: same column shifts both rows back by one, same row shifts both
     * columns back by one, and otherwise the two columns are swapped. With width 6, chars 7 (row
     * 1, col 1) and 16 (row 2, col 4) form a rectangle and decode to table[10] and table[13].
     */
    private static String unscramble(int length, byte key, String scrambledStr) {
        char temp[] = scrambledStr != null ? scrambledStr.toCharArray() : null;
        synchronized (StringDecodeState.lock) {
            char tmpTable[] = table;
            char xorKey1 = xorKey;
            char tmpScrambledStr[] = temp;
            char decoded[] = new char[length];
            // Check if odd
            if (length % 2 != 0) {
                length--;
                decoded[length] = (char) (tmpScrambledStr[length] - key);
            }
            if (length > 1) {
                StringDecodeState.index = 0;
                while (StringDecodeState.index < length) {
                    StringDecodeState.ch1 = tmpScrambledStr[StringDecodeState.index];
                    StringDecodeState.ch2 = tmpScrambledStr[StringDecodeState.index + 1];

                    // Symbols are same
                    if (StringDecodeState.ch1 == StringDecodeState.ch2) {
                        decoded[StringDecodeState.index] = (char) (StringDecodeState.ch1 - key);
                        decoded[StringDecodeState.index + 1] = (char) (StringDecodeState.ch2 - key);
                    } else {
                        // Get row and col
                        StringDecodeState.row1 = StringDecodeState.ch1 / xorKey1;
                        StringDecodeState.col1 = StringDecodeState.ch1 % xorKey1;
                        StringDecodeState.row2 = StringDecodeState.ch2 / xorKey1;
                        StringDecodeState.col2 = StringDecodeState.ch2 % xorKey1;
                        // Same column
                        if (StringDecodeState.col1 == StringDecodeState.col2) {
                            // Adding xorKey1 - 1 before the modulo keeps the result non-negative;
                            // with width 6, row 0 wraps to row 5.
                            StringDecodeState.row1 = (StringDecodeState.row1 + xorKey1 - 1) % xorKey1;
                            StringDecodeState.row2 = (StringDecodeState.row2 + xorKey1 - 1) % xorKey1;
                            int first = StringDecodeState.row1 * xorKey1 + StringDecodeState.col1;
                            int second = StringDecodeState.row2 * xorKey1 + StringDecodeState.col2;
                            decoded[StringDecodeState.index] = tmpTable[first];
                            decoded[StringDecodeState.index + 1] = tmpTable[second];
                        } else if (StringDecodeState.row1 == StringDecodeState.row2) {                       // Same row
                            // Columns wrap the same way as rows: with width 6, column 0 becomes
                            // column 5.
                            StringDecodeState.col1 = (StringDecodeState.col1 + xorKey1 - 1) % xorKey1;
                            StringDecodeState.col2 = (StringDecodeState.col2 + xorKey1 - 1) % xorKey1;
                            int first = StringDecodeState.row1 * xorKey1 + StringDecodeState.col1;
                            int second = StringDecodeState.row2 * xorKey1 + StringDecodeState.col2;
                            decoded[StringDecodeState.index] = tmpTable[first];
                            decoded[StringDecodeState.index + 1] = tmpTable[second];
                        } else {                                                                // Row and col differ
                            // Rectangle case: each char keeps its own row and takes the other
                            // char's column.
                            int first = StringDecodeState.row1 * xorKey1 + StringDecodeState.col2;
                            int second = StringDecodeState.row2 * xorKey1 + StringDecodeState.col1;
                            decoded[StringDecodeState.index] = tmpTable[first];
                            decoded[StringDecodeState.index + 1] = tmpTable[second];
                        }
                    }
                    StringDecodeState.index += 2;
                }
            }
            return new String(decoded);
        }
    }
}
