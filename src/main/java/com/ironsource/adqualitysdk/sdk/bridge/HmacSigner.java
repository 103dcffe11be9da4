/*
 * Computes a keyed MAC of an input string and returns it encoded by BytesEncoder, or null on any
 * failure. sign removes two regex matches from the input, turns the rest into bytes, builds the
 * key from decode output, and passes the MAC result to BytesEncoder.encode. decode keeps its loop
 * state in the shared CharShiftState fields, so each call holds CharShiftState.LOCK for its whole
 * run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacSigner {
    private static int primaryState = 1;
    private static int secondaryState = 0;
    /**
     * Subtracted from every shifted character, so a char c with delta d becomes c + d - 70.
     */
    private static int charOffset = 70;

    // Decodes an obfuscated string: shifts each char, rotates left and optionally reverses.
    private static String decode(String source, int rotation, int length, boolean reverse, int delta) {
        // Only the first length chars of source are read, so it must hold at least that many, and
        // a null source with a positive length throws NullPointerException. Example: 'A' (65) with
        // delta 146 becomes 65 + 146 - 70 = 141.
        char[] charArray = source != null ? source.toCharArray() : null;
        String result;
        synchronized (CharShiftState.LOCK) {
            char[] cArr = new char[length];
            CharShiftState.index = 0;
            while (CharShiftState.index < length) {
                CharShiftState.current = charArray[CharShiftState.index];
                cArr[CharShiftState.index] = (char) (CharShiftState.current + delta);
                cArr[CharShiftState.index] -= charOffset;
                CharShiftState.index++;
            }
            // Rotates left by rotation places, which must not exceed length or arraycopy throws.
            // Example: length 5 and rotation 2 turn abcde into cdeab, and a reverse afterwards
            // gives baedc.
            if (rotation > 0) {
                CharShiftState.shift = rotation;
                char[] cArr2 = new char[length];
                System.arraycopy(cArr, 0, cArr2, 0, length);
                System.arraycopy(cArr2, 0, cArr, length - CharShiftState.shift, CharShiftState.shift);
                System.arraycopy(cArr2, CharShiftState.shift, cArr, 0, length - CharShiftState.shift);
            }
            if (reverse) {
                char[] cArr3 = new char[length];
                CharShiftState.index = 0;
                while (CharShiftState.index < length) {
                    cArr3[CharShiftState.index] = cArr[length - CharShiftState.index - 1];
                    CharShiftState.index++;
                }
                cArr = cArr3;
            }
            result = new String(cArr);
        }
        return result;
    }

    public static String sign(String salt) {
        String result;
        try {
            Mac mac = Mac.getInstance(new String(new char[0]));
            // The key is tagged with mac.getAlgorithm(), so it matches the algorithm the Mac was
            // created for; a key that init rejects ends in the catch below.
            SecretKeySpec key = new SecretKeySpec(decode("", 3 - (ViewConfiguration.getTouchSlop() >> 8), 34 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), true, (android.os.Process.myTid() >> 22) + 146).intern().getBytes(decode("", 5 - View.MeasureSpec.getMode(0), View.combineMeasuredStates(0, 0) + 5, true, TextUtils.getCapsMode("", 0, 0) + 138).intern()), mac.getAlgorithm());
            mac.init(key);
            // Both removals run before the text becomes bytes, so inputs that differ only in the
            // removed parts give the same MAC; a null salt throws here and is handled by the
            // catch.
            result = BytesEncoder.encode(mac.doFinal(salt.replaceAll(decode("", Color.red(0) + 1, Gravity.getAbsoluteGravity(0, 0) + 1, false, TextUtils.lastIndexOf("", '0', 0) + 103).intern(), "").replaceAll(decode("", 1 - (ViewConfiguration.getScrollBarSize() >> 8), 1 - TextUtils.getOffsetBefore("", 0), true, (ViewConfiguration.getEdgeSlop() >> 16) + 80).intern(), "").getBytes(decode("", 5 - View.resolveSize(0, 0), ExpandableListView.getPackedPositionChild(0L) + 6, true, TextUtils.getTrimmedLength("") + 138).intern())));
        } catch (Exception e) {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            // Each failure, from algorithm lookup to encoding, is logged with its message and
            // reported as null instead of being thrown.
            Logger.warn(decode("", 10 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), 9 - (ViewConfiguration.getJumpTapTimeout() >> 16), false, View.MeasureSpec.makeMeasureSpec(0, 0) + 173).intern(), decode("", TextUtils.getTrimmedLength("") + 7, 7 - TextUtils.getCapsMode("", 0, 0), false, 157 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern() + e.getLocalizedMessage());
            return null;
        }
        secondaryState = (primaryState + 37) % 128;
        return result;
    }
}
