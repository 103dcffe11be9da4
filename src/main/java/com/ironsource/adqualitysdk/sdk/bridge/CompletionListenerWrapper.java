/*
 * Wraps a MediaPlayer completion listener so that a CompletionHandler sees each completion event
 * before the wrapped listener does. onCompletion passes the wrapper and the player to the handler
 * inside a try block. Any Throwable the handler throws is sent to ErrorReporter with two strings
 * built by decodeString and the flag false. The wrapped listener, held by ListenerWrapper and read
 * through getListener, still gets the event afterwards.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class CompletionListenerWrapper extends ListenerWrapper<MediaPlayer.OnCompletionListener> implements MediaPlayer.OnCompletionListener {
    /**
     * Key material for decodeString: keyMix is multiplied by each output index, and keyChars is
     * read from position salt up to salt plus size minus one.
     */
    private static long keyMix = 2117029142759609966L;
    private static char[] keyChars = {};
    private static int counterA = 1;
    private static int counterB = 0;

    /**
     * Set once in the constructor and called on every completion event.
     */
    private CompletionHandler callback;

    public CompletionListenerWrapper(MediaPlayer.OnCompletionListener listener, CompletionHandler completionHandler) {
        super(listener);
        callback = completionHandler;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        int tempA = counterA + 5;
        counterB = tempA % 128;
        int modResult = tempA % 2;
        try {
            // The handler runs before the wrapped listener, so it sees the event first even when
            // the handler fails.
            callback.handleCompletion(this, mp);
            int tempB = counterA + 1;
            counterB = tempB % 128;
            int modResult2 = tempB % 2;
        } catch (Throwable t) {
            // The key char, length and starting index passed to decodeString are computed from
            // these platform calls.
            char ch = (char) (37466 - View.combineMeasuredStates(0, 0));
            int size = 29 + (ViewConfiguration.getJumpTapTimeout() >> 16);
            float complexToFloat = TypedValue.complexToFloat(0);
            int start = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
            ErrorReporter.report(decodeString(ch, size, start).intern(),
                    decodeString((char) (0 + ExpandableListView.getPackedPositionGroup(0L)), 33 + View.MeasureSpec.getMode(0), 30 + TextUtils.lastIndexOf("", '0', 0, 0)).intern(),
                    t, false);
        }
        // Reached whether or not the handler threw, because the catch block does not return or
        // rethrow.
        if (getListener() != null) {
            getListener().onCompletion(mp);
        }
    }

    /**
     * Callback invoked with the wrapper and the player on each completion event.
     */
    public interface CompletionHandler {

        void handleCompletion(CompletionListenerWrapper wrapper, MediaPlayer mp);
    }

    // XOR-decodes a slice of keyChars starting at the given position
    private static String decodeString(char key, int size, int salt) {
        String s;
        // The loop index lives in the static BlockState.offset, so the lock keeps concurrent calls
        // from moving each other's index mid-loop.
        synchronized (BlockState.lock) {
            char[] result = new char[size];
            BlockState.offset = 0;
            while (BlockState.offset < size) {
                // Each char is keyChars at offset plus salt, XORed with offset times keyMix and
                // with key, then cut to 16 bits by the char cast.
                result[BlockState.offset] = (char) (keyChars[BlockState.offset + salt] ^ BlockState.offset * keyMix ^ key);
                BlockState.offset++;
            }
            s = new String(result);
        }
        return s;
    }
}
