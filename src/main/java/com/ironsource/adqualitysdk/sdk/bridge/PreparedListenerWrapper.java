/*
 * Forwards MediaPlayer prepared events through an OnPreparedCallback and then to the wrapped
 * listener from ListenerWrapper, if one is set. If the callback throws, the failure is caught and
 * reported through ErrorReporter with text decoded from the static encodedChars table. A failing
 * callback therefore never stops the wrapped listener from being called.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

public final class PreparedListenerWrapper extends ListenerWrapper<MediaPlayer.OnPreparedListener> implements MediaPlayer.OnPreparedListener {

    public interface OnPreparedCallback {
        void dispatchPrepared(PreparedListenerWrapper preparedListenerWrapper, MediaPlayer mediaPlayer);
    }

    // Counters that drive the opaque branch predicates.
    private static int branchState;
    private static int branchSeed = 1;
    private static char[] encodedChars = {};
    private static long xorKey = 2526380516448092725L;

    private OnPreparedCallback callback;

    public PreparedListenerWrapper(MediaPlayer.OnPreparedListener onPreparedListener, OnPreparedCallback onPreparedCallback) {
        super(onPreparedListener);
        this.callback = onPreparedCallback;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        try {
            this.callback.dispatchPrepared(this, mediaPlayer);
            int i = branchSeed + 87;
            branchState = i % 128;
            int i2 = i % 2;
        } catch (Throwable th) {
            String intern = decode((char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 2283), TextUtils.lastIndexOf("", '0') + 28, TextUtils.getOffsetBefore("", 0)).intern();
            float f = TypedValue.complexToFloat(0);
            // complexToFloat(0) is 0.0, so the sign test adds nothing and c is 43283.
            char c = (char) (43283 - (f > 0.0F ? 1 : f == 0.0F ? 0 : -1));
            int length = 31 - Drawable.resolveOpacity(0, 0);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            // Scroll friction is positive, so the offset passed here is 28 - 1 = 27.
            ErrorReporter.report(intern, decode(c, length, 28 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern(), th, false);
        }
        // i4 stays 79 when no listener is set, so the forward is skipped and the event ends at the
        // callback.
        int i4 = 79;
        if (getListener() != null) {
            i4 = 94;
        }
        if (i4 == 94) {
            getListener().onPrepared(mediaPlayer);
            int i5 = branchState + 115;
            branchSeed = i5 % 128;
            int i6 = i5 % 2;
        }
    }

    // Decodes a slice of the encoded table by xoring with the index-scaled key.
    private static String decode(char c, int length, int offset) {
        // Reads length chars starting at offset, so offset + length must not exceed
        // encodedChars.length or the loop throws ArrayIndexOutOfBoundsException. BlockState holds
        // a static index, which is why the loop runs inside its lock.
        String str;
        synchronized (BlockState.lock) {
            char[] cArr = new char[length];
            BlockState.index = 0;
            while (BlockState.index < length) {
                cArr[BlockState.index] = (char) (int) (encodedChars[BlockState.index + offset] ^ BlockState.index * xorKey ^ c);
                BlockState.index++;
            }
            str = new String(cArr);
        }
        return str;
    }
}
