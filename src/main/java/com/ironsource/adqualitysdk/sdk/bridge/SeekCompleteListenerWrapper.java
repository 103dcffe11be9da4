/*
 * Relays MediaPlayer seek-complete events first to an OnSeekCompleteCallback and then to the
 * wrapped listener held by ListenerWrapper, when one exists. Any Throwable from the callback is
 * caught and sent to ErrorReporter with two strings produced by the pair decoder, so the wrapped
 * listener is still reached. The decoder uses four static char keys and takes the PairDecodeState
 * lock, which other wrappers' decoders also use.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewConfiguration;

public final class SeekCompleteListenerWrapper extends ListenerWrapper<MediaPlayer.OnSeekCompleteListener> implements MediaPlayer.OnSeekCompleteListener {

    public interface OnSeekCompleteCallback {
        void dispatchSeekComplete(SeekCompleteListenerWrapper seekCompleteListenerWrapper, MediaPlayer mediaPlayer);
    }

    // Counters that drive the opaque branch predicates.
    private static int branchSeed = 1;
    private static int branchState;
    /**
     * These keys feed decode's rounds: key2b and key1b mix into the second char of each pair, and
     * key2 and key1 into the first.
     */
    private static char key1 = '\u20b2';
    private static char key1b = '\u00ae';
    private static char key2 = '\u1173';
    private static char key2b = '\u1f8e';

    private OnSeekCompleteCallback callback;

    public SeekCompleteListenerWrapper(MediaPlayer.OnSeekCompleteListener onSeekCompleteListener, OnSeekCompleteCallback onSeekCompleteCallback) {
        super(onSeekCompleteListener);
        this.callback = onSeekCompleteCallback;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        // Counter trace for the first call: branchState starts at 0, so i is 73 and branchSeed
        // becomes 73; 73 is odd, so i3 is 0 and the plain dispatch branch runs.
        int i = branchState + 73;
        branchSeed = i % 128;
        boolean z = false;
        int i3 = i % 2 == 0 ? 1 : 0;
        try {
            if (i3 != 0) {
                this.callback.dispatchSeekComplete(this, mediaPlayer);
                ((SeekCompleteListenerWrapper) null).baseHashCode();
            } else {
                this.callback.dispatchSeekComplete(this, mediaPlayer);
            }
        } catch (Throwable th) {
            ErrorReporter.report(decode("", 31 - View.resolveSize(0, 0)).intern(), decode("", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 35).intern(), th, false);
        }
        if (getListener() != null) {
            z = true;
        }
        if (z) {
            getListener().onSeekComplete(mediaPlayer);
            int i4 = branchSeed + 113;
            branchState = i4 % 128;
            int i5 = i4 % 2;
        }
    }

    // Decodes a string stored as pairs of chars, 16 rounds per pair.
    private static String decode(String str, int i) {
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        String str2;
        synchronized (PairDecodeState.lock) {
            char[] cArr = new char[charArray.length];
            PairDecodeState.index = 0;
            char[] cArr2 = new char[2];
            // Each step reads the chars at index and index + 1, so the input length must be even.
            while (PairDecodeState.index < charArray.length) {
                cArr2[0] = charArray[PairDecodeState.index];
                cArr2[1] = charArray[PairDecodeState.index + 1];
                // The round constant starts at 58224 and drops by 40503 each round, giving 17721
                // after the first; the char arithmetic wraps at 16 bits.
                int i2 = 58224;
                int i3 = 0;
                while (i3 < 16) {
                    cArr2[1] -= cArr2[0] + i2 ^ (cArr2[0] << 4) + key2b ^ (cArr2[0] >>> 5) + key1b;
                    cArr2[0] -= cArr2[1] + i2 ^ (cArr2[1] << 4) + key2 ^ (cArr2[1] >>> 5) + key1;
                    i3++;
                    i2 -= 40503;
                }
                cArr[PairDecodeState.index] = cArr2[0];
                cArr[PairDecodeState.index + 1] = cArr2[1];
                PairDecodeState.index += 2;
            }
            // Only the first i decoded chars are kept, so i must not exceed the input length.
            str2 = new String(cArr, 0, i);
        }
        return str2;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
