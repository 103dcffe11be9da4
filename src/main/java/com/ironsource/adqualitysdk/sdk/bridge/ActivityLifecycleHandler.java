/*
 * Turns Android activity lifecycle callbacks (create, start, resume, pause, stop, save state,
 * destroy) plus enter and exit into named events logged through EvalContext.logEvent. The
 * lifecycle callbacks skip activities that isActivityAllowed rejects for the stored name list,
 * while onEnter and onExit report without that check. Every event goes through postEvent, which
 * logs once synchronously with before set to true and then posts a task through
 * MainThreadPoster.runOffMainThread that calls reportDeferred to log again with before false.
 * Callbacks carrying a Bundle pass the activity and bundle as arguments; the rest pass only the
 * activity. The static counters are shared by all instances and rewritten on each call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class ActivityLifecycleHandler extends ActivityLifecycleBase {
    // Counters driving the opaque branch checks.
    static int counterA = 1;
    static int counterB;
    // Values for decoding the obfuscated string constants.
    private static long cipherKey = -1285800134892437000L;
    /**
     * seedChar, seedLong and seedInt are XORed into every char expandKey produces, on top of its
     * generated stream, so changing any of them changes every name that method yields.
     */
    private static char seedChar;
    private static int seedInt = -1778099593;
    private static long seedLong;
    /**
     * Passed as the first argument to every logEvent call made by reportEvent.
     */
    private EvalContext context;
    /**
     * Handed to isActivityAllowed by each lifecycle callback to decide whether an activity is
     * reported.
     */
    private List activityNames;

    ActivityLifecycleHandler(EvalContext context, List names) {
        this.context = context;
        this.activityNames = names;
    }

    /**
     * Static entry point for the task posted in postEvent; it logs the same name and arguments
     * with before set to false, after the synchronous entry that had it true.
     */
    static void reportDeferred(ActivityLifecycleHandler handler, String eventName, List<Object> args) {
        int i1 = counterA + 73;
        counterB = i1 % 128;
        handler.reportEvent(eventName, false, args);
        int i2 = counterB + 55;
        counterA = i2 % 128;
        if ((i2 % 2 == 0 ? 1 : 0) != 0) {
            ((ActivityLifecycleHandler) null).superHashCode();
        }
    }

    @Override
    public final void onEnter(Activity activity) {
        int i1 = counterB + 5;
        counterA = i1 % 128;
        // The parity of counterB + 5 picks whether the offset is the remainder or the sum of
        // 1528607791 and Color.rgb(0, 0, 0), which is opaque black, -16777216; with counterB at 0,
        // i1 is 5, odd, the ternary gives 9, and the sum 1511830575 is used.
        reportActivityEvent(((i1 % 2 == 0 ? 59 : 9) != 9
                ? expandKey("",
                1528607791 % Color.rgb(0, 0, 0), (char) TextUtils.getCapsMode("", 0, 0), "\0\0\0\0",
                "")
                : expandKey("",
                Color.rgb(0, 0, 0) + 1528607791, (char) TextUtils.getCapsMode("", 0, 0), "\0\0\0\0",
                "")).intern(), activity);
        int i2 = counterA + 97;
        counterB = i2 % 128;
        if ((i2 % 2 != 0 ? 45 : 64) != 64) {
            ((ActivityLifecycleHandler) null).superHashCode();
        }
    }

    @Override
    public final void onExit(Activity activity) {
        int i1 = counterB + 93;
        counterA = i1 % 128;
        int i2;
        if ((i1 % 2 == 0 ? 21 : 97) != 97) {
            i2 = 1;
        } else {
            i2 = 0;
        }
        // Drawable.resolveOpacity returns its first argument when both are equal, so the length
        // given to decode is i2 itself: 1 when counterB + 93 is even, otherwise 0.
        reportActivityEvent(decode("",
                Drawable.resolveOpacity(i2, i2)).intern(), activity);
    }

    /**
     * The Bundle the system passes is forwarded with the activity through reportBundleEvent, so
     * this event carries two arguments instead of one.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        int i1 = counterB + 43;
        counterA = i1 % 128;
        if ((i1 % 2 != 0 ? 41 : 43) != 41) {
            boolean isAllowed = EvalContext.isActivityAllowed(activity, activityNames);
            int i2 = 29 / 0;
            if (!isAllowed) {
                int i3 = counterA + 45;
                counterB = i3 % 128;
                int i4 = i3 % 2;
                return;
            }
        } else if (!EvalContext.isActivityAllowed(activity, activityNames)) {
            int i2 = counterA + 45;
            counterB = i2 % 128;
            int i3 = i2 % 2;
            return;
        }
        // Only the sign of the packed position, -1, 0 or 1, is added to the offset handed to
        // expandKey.
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        reportBundleEvent(expandKey("",
                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1095582295,
                (char) (TextUtils.indexOf("", "") + 33900), "\0\0\0\0", "").intern(), activity,
                bundle);
        int i2 = counterA + 45;
        counterB = i2 % 128;
        int i3 = i2 % 2;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        int i1 = counterB + 37;
        counterA = i1 % 128;
        if (i1 % 2 == 0) {
            boolean isAllowed = EvalContext.isActivityAllowed(activity, activityNames);
            int length = ((Object[]) null).length;
            if (isAllowed) {
                // uptimeMillis is never negative, so its sign adds 0 or 1 to -2060480223 before
                // the value reaches expandKey.
                long uptimeMillis = SystemClock.uptimeMillis();
                reportActivityEvent(expandKey("",
                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 2060480223,
                        (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 27315), "\0\0\0\0", "")
                        .intern(), activity);
            }
        } else if (EvalContext.isActivityAllowed(activity, activityNames)) {
            long uptimeMillis = SystemClock.uptimeMillis();
            reportActivityEvent(expandKey("",
                    (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 2060480223,
                    (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 27315), "\0\0\0\0", "")
                    .intern(), activity);
        }
        int i2 = counterB + 35;
        counterA = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 20 / 0;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Here the allow-list check runs first, so the counters move only when the activity is
        // reported.
        boolean isAllowed = EvalContext.isActivityAllowed(activity, activityNames);
        if (isAllowed) {
            int i = counterA + 67;
            counterB = i % 128;
            int r = i % 2;
            reportActivityEvent(decode("",
                    TextUtils.getOffsetAfter("", 0)).intern(), activity);
            int x = counterA + 121;
            counterB = x % 128;
            int j = x % 2;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        int i = counterA + 53;
        counterB = i % 128;
        if ((i % 2 != 0 ? 53 : 1) != 53) {
            if (!EvalContext.isActivityAllowed(activity, activityNames)) {
                return;
            }
        } else {
            boolean isAllowed = EvalContext.isActivityAllowed(activity, activityNames);
            int length = ((Object[]) null).length;
            if (!isAllowed) {
                return;
            }
        }
        int t = counterB + 73;
        counterA = t % 128;
        // Color.alpha(0) is 0, so decode is called with length 0 here.
        reportActivityEvent(decode("",
                Color.alpha(0)).intern(), activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        int i = counterA + 47;
        counterB = i % 128;
        int j = i % 2;
        boolean isAllowed = EvalContext.isActivityAllowed(activity, activityNames);
        if (isAllowed) {
            int m = counterB + 1;
            counterA = m % 128;
            int offset;
            char mask;
            // The parity of counterB + 1 chooses between two forms for both the offset and the
            // mask: division and product when it is even, subtraction and difference when it is
            // odd.
            if ((m % 2 == 0 ? 9 : 31) != 31) {
                offset = 289310118 / KeyEvent.normalizeMetaState(1);
                mask = (char) (MotionEvent.axisFromString("") * 50418);
            } else {
                offset = 289310118 - KeyEvent.normalizeMetaState(0);
                mask = (char) (50418 - MotionEvent.axisFromString(""));
            }
            reportActivityEvent(expandKey("",
                    offset, mask, "\0\0\0\0", "").intern(), activity);
        }
        int n = counterB + 39;
        counterA = n % 128;
        int y = n % 2;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        int i = counterB + 115;
        counterA = i % 128;
        int j = i % 2;
        if (EvalContext.isActivityAllowed(activity, activityNames)) {
            int k = counterA + 77;
            counterB = k % 128;
            // The decode length is KeyEvent.getDeadChar of (1, 1) when counterA + 77 is odd and of
            // (0, 0) when it is even.
            String methodName = decode("",
                    (k % 2 != 0 ? 1 : 0) != 0 ? KeyEvent.getDeadChar(1, 1) : KeyEvent.getDeadChar(0, 0)).intern();
            reportBundleEvent(methodName, activity, bundle);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        int i = counterB + 35;
        counterA = i % 128;
        if (i % 2 == 0) {
            boolean isAllowed = EvalContext.isActivityAllowed(activity, activityNames);
            int length = ((Object[]) null).length;
            if (isAllowed) {
                int offset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 54954539;
                // AudioTrack.getMaxVolume returns 1.0, so its sign adds 1 and the mask passed to
                // expandKey is 27790.
                float maxVolume = AudioTrack.getMaxVolume();
                reportActivityEvent(expandKey("",
                        offset, (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 27789), "\0\0\0\0",
                        "").intern(), activity);
            }
        } else if (EvalContext.isActivityAllowed(activity, activityNames)) {
            int offset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 54954539;
            float maxVolume = AudioTrack.getMaxVolume();
            reportActivityEvent(expandKey("",
                    offset, (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 27789), "\0\0\0\0",
                    "").intern(), activity);
        }
        int k = counterA + 33;
        counterB = k % 128;
        if (k % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Wraps the activity in a one-element list, the argument shape used for every callback without
     * a Bundle.
     */
    private void reportActivityEvent(String eventName, Activity activity) {
        int i = counterB + 107;
        counterA = i % 128;
        int r = i % 2;
        postEvent(eventName, Collections.singletonList(activity));
        int j = counterB + 21;
        counterA = j % 128;
        int s = j % 2;
    }

    private void reportBundleEvent(String eventName, Activity activity, Bundle bundle) {
        int i = counterB + 123;
        counterA = i % 128;
        int j = i % 2;
        // Both branches build the same two-element list; Arrays.asList gives a fixed-size list
        // that still holds a null bundle.
        List<Object> args = (j == 0 ? 50 : 52) != 50 ? Arrays.asList(new Object[]{activity, bundle})
                : Arrays.asList(new Object[]{activity, bundle});
        postEvent(eventName, args);
        int i2 = counterA + 35;
        counterB = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * The synchronous entry with before true is written before the task is posted; eventName and
     * args are captured by the task and reused unchanged for the deferred entry in reportDeferred.
     */
    private void postEvent(String eventName, List<Object> args) {
        reportEvent(eventName, true, args);
        MainThreadPoster.runOffMainThread(new Task() {
            @Override
            public void run() {
                reportDeferred(ActivityLifecycleHandler.this, eventName, args);
            }
        });
        int j = counterB + 19;
        counterA = j % 128;
        if ((j % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        ((ActivityLifecycleHandler) null).superHashCode();
    }

    final void reportEvent(String name, boolean before, List<Object> args) {
        // The prefix is decoded on every call and placed in front of the event name, so every name
        // this class logs shares it.
        String prefix = expandKey("",
                View.getDefaultSize(0, 0), (char) (7787 - View.resolveSize(0, 0)), "\0\0\0\0",
                "").intern();
        String str = prefix + name;
        // The fourth logEvent argument is false on every path through this class.
        EvalContext.logEvent(context, str, before, false, args);
        int r = counterA + 75;
        counterB = r % 128;
        if ((r % 2 != 0 ? 1 : 4) != 4) {
            int length = ((Object[]) null).length;
        }
    }

    // Decodes an obfuscated string constant using a mixing generator.
    private static String expandKey(String data, int offset, char mask, String state, String seed) {
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        String result;
        synchronized (MixingCharDecoder.lock) {
            char[] seedCopy = seedChars.clone();
            char[] stateCopy = stateChars.clone();
            seedCopy[0] = (char) (mask ^ seedCopy[0]);
            stateCopy[2] += (char) offset;
            int length = dataChars.length;
            char[] out = new char[length];
            MixingCharDecoder.index = 0;
            while (MixingCharDecoder.index < length) {
                int next = (MixingCharDecoder.index + 2) % 4;
                int last = (MixingCharDecoder.index + 3) % 4;
                MixingCharDecoder.value = (char) ((seedCopy[MixingCharDecoder.index % 4] * 32718 + stateCopy[next]) % 65535);
                stateCopy[last] = (char) ((seedCopy[last] * 32718 + stateCopy[next]) / 65535);
                seedCopy[last] = MixingCharDecoder.value;
                int position = MixingCharDecoder.index;
                char current = dataChars[MixingCharDecoder.index];
                out[position] = (char) (seedCopy[last] ^ current ^ seedLong ^ seedInt ^ seedChar);
                MixingCharDecoder.index++;
            }
            result = new String(out);
        }
        return result;
    }

    // Decodes an obfuscated string constant.
    private static String decode(String s, int length) {
        char[] chars = s != null ? s.toCharArray() : null;
        String result;
        synchronized (KeyStreamDecoder.lock) {
            char[] decoded = KeyStreamDecoder.expand(cipherKey, chars, length);
            KeyStreamDecoder.index = 4;
            while (KeyStreamDecoder.index < decoded.length) {
                KeyStreamDecoder.offset = KeyStreamDecoder.index - 4;
                decoded[KeyStreamDecoder.index] = (char) (decoded[KeyStreamDecoder.index]
                        ^ decoded[KeyStreamDecoder.index % 4] ^ KeyStreamDecoder.offset * cipherKey);
                KeyStreamDecoder.index++;
            }
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
