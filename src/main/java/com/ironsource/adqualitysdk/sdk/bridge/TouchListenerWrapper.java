/*
 * Intercepts touch events on a View: each MotionEvent goes first to an OnTouchCallback and then to
 * the wrapped View.OnTouchListener from ListenerWrapper. The callback's return value is ignored.
 * Any Throwable it raises is reported through ErrorReporter, and the wrapped listener still sees
 * the event. The view receives the wrapped listener's result, or false when no listener is set.
 * Strings for the report come from a pair decoder keyed by four static chars.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

public final class TouchListenerWrapper extends ListenerWrapper<View.OnTouchListener> implements View.OnTouchListener {

    public interface OnTouchCallback {
        boolean dispatchTouch(TouchListenerWrapper touchListenerWrapper, View view, MotionEvent motionEvent);
    }

    // Counters that drive the opaque branch predicates.
    private static int branchState;
    private static int branchSeed = 1;
    /**
     * decode arranges these keys as follows: key2 and key1b mix into the second char of each pair,
     * and key1 and key2b into the first.
     */
    private static char key1 = '\ue042';
    private static char key1b = '\ud3bb';
    private static char key2 = '\uffeb';
    private static char key2b = '\u0275';

    private OnTouchCallback callback;

    public TouchListenerWrapper(View.OnTouchListener onTouchListener, OnTouchCallback onTouchCallback) {
        super(onTouchListener);
        this.callback = onTouchCallback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            this.callback.dispatchTouch(this, view, motionEvent);
            int i = branchState + 123;
            branchSeed = i % 128;
            int i2 = i % 2;
        } catch (Throwable th) {
            String intern = decode("", TextUtils.getOffsetBefore("", 0) + 24).intern();
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            // Thread CPU time is never below -1, so the comparison yields 1 and the second string
            // is cut to 28 chars.
            ErrorReporter.report(intern, decode("", (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 27).intern(), th, false);
        }
        // i3 drops to 3 only when no listener is set; that path returns false, so the view treats
        // the touch as not consumed.
        int i3 = 12;
        if (getListener() == null) {
            i3 = 3;
        }
        if (i3 != 12) {
            int i5 = branchSeed + 45;
            branchState = i5 % 128;
            if (i5 % 2 != 0) {
                try {
                    int i6 = 65 / 0;
                    return false;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return false;
        }
        int i4 = branchState + 99;
        branchSeed = i4 % 128;
        boolean onTouch;
        if (i4 % 2 == 0) {
            onTouch = getListener().onTouch(view, motionEvent);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            onTouch = getListener().onTouch(view, motionEvent);
        }
        return onTouch;
    }

    // Decodes a string stored as pairs of chars, 16 rounds per pair.
    private static String decode(String str, int i) {
        // Pairs are read at index and index + 1, so the input length must be even. The
        // PairDecodeState lock keeps its static index from being changed by another decode running
        // at the same time.
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        String str2;
        synchronized (PairDecodeState.lock) {
            char[] cArr = new char[charArray.length];
            PairDecodeState.index = 0;
            char[] cArr2 = new char[2];
            while (PairDecodeState.index < charArray.length) {
                cArr2[0] = charArray[PairDecodeState.index];
                cArr2[1] = charArray[PairDecodeState.index + 1];
                int i2 = 58224;
                int i3 = 0;
                while (i3 < 16) {
                    cArr2[1] -= cArr2[0] + i2 ^ (cArr2[0] << 4) + key2 ^ (cArr2[0] >>> 5) + key1b;
                    cArr2[0] -= cArr2[1] + i2 ^ (cArr2[1] << 4) + key1 ^ (cArr2[1] >>> 5) + key2b;
                    i3++;
                    i2 -= 40503;
                }
                cArr[PairDecodeState.index] = cArr2[0];
                cArr[PairDecodeState.index + 1] = cArr2[1];
                PairDecodeState.index += 2;
            }
            str2 = new String(cArr, 0, i);
        }
        return str2;
    }
}
