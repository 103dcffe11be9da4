/*
 * Wraps a MediaPlayer.OnInfoListener so that each info event goes first to an OnInfoCallback and
 * then to the wrapped listener held by ListenerWrapper. If the callback throws, the Throwable is
 * caught and passed to ErrorReporter with two decoded strings, and the wrapped listener is still
 * called. The static counters only choose which dispatch branch runs. decode does its work inside
 * the shared XorState lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.text.AndroidCharacter;
import android.view.ViewConfiguration;

public final class InfoListenerWrapper extends ListenerWrapper<MediaPlayer.OnInfoListener> implements MediaPlayer.OnInfoListener {

    public interface OnInfoCallback {
        boolean dispatchInfo(InfoListenerWrapper infoListenerWrapper, MediaPlayer mediaPlayer, int i, int i2);
    }

    private static long xorKey = -7939725771962005584L;
    // Counters that drive the opaque branch predicates.
    private static int branchState;
    private static int branchSeed = 1;

    /**
     * Gets every info event before the wrapped listener does; onInfo ignores its boolean result.
     */
    private OnInfoCallback callback;

    public InfoListenerWrapper(MediaPlayer.OnInfoListener onInfoListener, OnInfoCallback onInfoCallback) {
        super(onInfoListener);
        this.callback = onInfoCallback;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int i, int i2) {
        // Counter trace: with branchSeed at 1, i3 is 56, so branchState becomes 56; 56 is even, so
        // i4 is 23 and the first branch runs.
        int i3 = branchSeed + 55;
        branchState = i3 % 128;
        boolean z = false;
        int i4 = i3 % 2 != 0 ? 69 : 23;
        try {
            if (i4 != 69) {
                this.callback.dispatchInfo(this, mediaPlayer, i, i2);
            } else {
                this.callback.dispatchInfo(this, mediaPlayer, i, i2);
                ((InfoListenerWrapper) null).baseHashCode();
            }
            int i5 = branchState + 45;
            branchSeed = i5 % 128;
            int i6 = i5 % 2;
        } catch (Throwable th) {
            String intern = decode("", 33911 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern();
            int mirror = AndroidCharacter.getMirror('0');
            ErrorReporter.report(intern, decode("", mirror + 29803).intern(), th, false);
        }
        // The result comes only from the wrapped listener; with none set, the event counts as
        // unhandled and false is returned.
        if (getListener() != null) {
            z = true;
        }
        if (!z) {
            return false;
        }
        return getListener().onInfo(mediaPlayer, i, i2);
    }

    // Decodes a string by xoring each char with its index times the key.
    private static String decode(String str, int key) {
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        String str2;
        // XorState is static and is also used by another class's decoder, so key and index are set
        // and read inside its lock to stop concurrent decodes from overwriting each other.
        synchronized (XorState.lock) {
            XorState.key = key;
            char[] cArr = new char[charArray.length];
            XorState.index = 0;
            while (XorState.index < charArray.length) {
                cArr[XorState.index] = (char) (int) (charArray[XorState.index] ^ XorState.index * XorState.key ^ xorKey);
                XorState.index++;
            }
            str2 = new String(cArr);
        }
        return str2;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
