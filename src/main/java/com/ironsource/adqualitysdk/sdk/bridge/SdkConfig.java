/*
 * Holds three settings read once from a JSON object: two booleans and a string that is passed
 * through StringCodec.decode. The JSON keys are not literals; each is rebuilt by decodeSettingKey
 * from the static byte table, using arguments computed from Android utility calls, and then
 * interned. The getters return the stored fields while also rewriting the static counters counterA
 * and indexState.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONObject;

public final class SdkConfig {
    /**
     * Static counters shared by every instance; the getters rewrite them on each call, so they
     * hold no per-object state.
     */
    private static int counterA = 1;
    private static int keyOffset = -2123168658;
    private static int indexState;
    private static short[] shortTable;

    private static int baseOffset = 1529466768;
    private static int stepSize = 67;
    /**
     * Read backwards by decodeSettingKey; shortTable is used in its place when this is null.
     */
    private static byte[] byteTable = {3, -4, -13, 10, 20, -26, 5, 8, -12, 5, 8, 20, -37, 13, -15, 14, 5, -11, 7, -12, 15, -8, 0, 0, 0};


    private boolean enabled;
    private boolean active;
    private String value;

    /**
     * Missing keys fall back to optBoolean's false and optString's empty string, and the string is
     * then handed to StringCodec.decode.
     */
    public SdkConfig(JSONObject jSONObject) {
        this.enabled = jSONObject.optBoolean(decodeSettingKey(-1529466769 - TextUtils.indexOf("", '0'), (byte) (TextUtils.lastIndexOf("", '0', 0) + 1), (short) (View.MeasureSpec.getSize(0) + 0), Color.rgb(0, 0, 0) + 2139945983, -57 - (ViewConfiguration.getTapTimeout() >> 16)).intern());
        this.active = jSONObject.optBoolean(decodeSettingKey(TextUtils.getOffsetBefore("", 0) - 1529466759, (byte) (-1 - MotionEvent.axisFromString("")), (short) (-1 - android.os.Process.getGidForName("")), (TextUtils.lastIndexOf("", '0') + 2123168756), ImageFormat.getBitsPerPixel(0) - 57).intern());
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        value = StringCodec.decode(jSONObject.optString(decodeSettingKey(-1529466751 - Gravity.getAbsoluteGravity(0, 0), (byte) (-1 - Long.signum(packedPositionForChild)), (short) (ViewConfiguration.getKeyRepeatDelay() >> 16), 2123168768 - Long.signum(globalActionKeyTimeout), -62 - ExpandableListView.getPackedPositionChild(0L)).intern()));
    }

    /**
     * Returns the flag read at construction; the arithmetic before it rewrites the static
     * counters.
     */
    public final boolean isEnabled() {
        int i = counterA + 57;
        indexState = i % 128;
        if (i % 2 == 0) {
            return this.enabled;
        }
        boolean z = this.enabled;
        int i2 = 66 / 0;
        return z;
    }

    public final boolean isActive() {
        int i = counterA;
        int i2 = i + 29;
        indexState = i2 % 128;
        boolean z = this.active;
        int i4 = i + 85;
        indexState = i4 % 128;
        if (i4 % 2 == 0) {
            return z;
        }
        int i5 = 35 / 0;
        return z;
    }

    public final String getValue() {
        int i = indexState + 121;
        counterA = i % 128;
        if (i % 2 != 0) {
            return this.value;
        }
        String str = this.value;
        int length = ((Object[]) null).length;
        return str;
    }

    // Decodes an obfuscated key from the byte table, each char derived from the previous one
    private static String decodeSettingKey(int start, byte shift, short mask, int seed, int count) {
        String result;
        // The DecodeState5 fields are static scratch state, so the lock keeps two concurrent key
        // builds from interleaving their index and previous character.
        synchronized (DecodeState5.lock) {
            StringBuilder builder = new StringBuilder();
            int step = stepSize;
            int length = count + step;

            boolean z;
            // A count that cancels stepSize to -1 means the length is stored in the table itself,
            // at baseOffset + start, and the starting index then shifts by one.
            if (length == -1) {
                z = true;
            } else {
                z = false;
            }

            if (z) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    length = (byte) (bytes[baseOffset + start] + step);
                } else {
                    length = (short) (shortTable[baseOffset + start] + step);
                }
            }

            // A length of zero or less yields an empty string.
            if (length > 0) {
                // Reading starts at the last table entry for this key and walks toward lower
                // indexes.
                DecodeState5.index = start + length - 2 + baseOffset + (z ? 1 : 0);
                DecodeState5.key = shift;
                // The first character comes straight from seed + keyOffset rather than from the
                // table.
                DecodeState5.current = (char) (seed + keyOffset);
                builder.append(DecodeState5.current);
                DecodeState5.previous = DecodeState5.current;
                DecodeState5.counter = 1;

                while (DecodeState5.counter < length) {
                    byte[] bytes2 = byteTable;
                    if (bytes2 != null) {
                        byte b = bytes2[DecodeState5.index--];
                        // Each later character adds (entry + mask) xor key, narrowed to a byte, to
                        // the previous character, so one wrong entry shifts every character after
                        // it.
                        DecodeState5.current = (char) (DecodeState5.previous + ((byte) (b + mask) ^ DecodeState5.key));
                    } else {
                        short s2 = shortTable[DecodeState5.index--];
                        DecodeState5.current = (char) (DecodeState5.previous + ((short) (s2 + mask) ^ DecodeState5.key));
                    }
                    builder.append(DecodeState5.current);
                    DecodeState5.previous = DecodeState5.current;
                    DecodeState5.counter++;
                }
            }
            result = builder.toString();
        }
        return result;
    }
}
