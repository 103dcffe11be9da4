/*
 * Reports activity enter and exit callbacks as named events to an EvalContext, but only for
 * activities that EvalContext.isActivityAllowed accepts against the stored name list. onEnter and
 * onExit differ only in the decoded event name they hand to reportActivity. reportActivity joins a
 * decoded prefix to that name and logs it twice: once right away with the third logEvent argument
 * true, then again from a task handed to MainThreadPoster.runOffMainThread with it false. The
 * static counters are shared by every instance and rewritten on each call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.Collections;
import java.util.List;

final class ActivityEventReporter implements ActivityCallback {
    // Counters driving the opaque branch checks.
    private static int counterA;
    private static int counterB = 1;
    // Key for decoding the obfuscated string constants.
    private static long cipherKey = 9055039692786184688L;
    /**
     * Target of both logEvent calls; final so the anonymous task in reportActivity can read it.
     */
    final EvalContext context;
    private List activityNames;

    ActivityEventReporter(EvalContext context, List activityNames) {
        this.context = context;
        this.activityNames = activityNames;
    }

    @Override
    public final void onEnter(final Activity activity) {
        int i = counterA + 45;
        counterB = i % 128;
        // The parity of counterA + 45 picks which expression becomes the decode seed; with
        // counterA at 0, i is 45, odd, so the ternary yields 92 and the first expression is used.
        reportActivity(decode("",
                (i % 2 == 0 ? 18 : 92) != 18 ? 17027 - (KeyEvent.getMaxKeyCode() >> 16)
                : 20675 % (KeyEvent.getMaxKeyCode() << 119)).intern(), activity, activityNames);
    }

    @Override
    public final void onExit(final Activity activity) {
        int i = counterA + 47;
        counterB = i % 128;
        reportActivity(decode("",
                (i % 2 == 0 ? 70 : 73) != 73 ? Drawable.resolveOpacity(1, 1) * 34841
                : Drawable.resolveOpacity(0, 0) + 34841).intern(), activity, activityNames);
    }

    private void reportActivity(String eventName, final Activity activity, List<String> activityNames) {
        int i = counterA + 103;
        counterB = i % 128;
        int i1 = i % 2 == 0 ? 1 : 0;
        boolean isActivityAllowed = EvalContext.isActivityAllowed(activity, activityNames);
        if (i1 != 1) {
            if (!isActivityAllowed) {
                return;
            }
        } else {
            ((ActivityEventReporter) null).superHashCode();
            if (!isActivityAllowed) {
                return;
            }
        }
        boolean z = false;
        final String str = decode("",
                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 13513).intern() + eventName;
        // The immediate entry is written before the task is posted, so it comes first; z stays
        // false, so the two entries differ only in the third argument.
        EvalContext.logEvent(context, str, true, z, Collections.singletonList(activity));
        MainThreadPoster.runOffMainThread(new Task() {
            @Override
            public final void run() {
                EvalContext.logEvent(context, str, false, false, Collections.singletonList(activity));
            }
        });
        int i2 = counterA + 77;
        counterB = i2 % 128;
        int i3 = i2 % 2;
    }

    // Decodes an obfuscated string constant.
    private static String decode(String s, int seed) {
        char[] chars = s != null ? s.toCharArray() : null;
        String result;
        synchronized (XorCharDecoder.lock) {
            XorCharDecoder.key = seed;
            char[] out = new char[chars.length];
            XorCharDecoder.index = 0;
            while (XorCharDecoder.index < chars.length) {
                out[XorCharDecoder.index] = (char) (chars[XorCharDecoder.index]
                        ^ XorCharDecoder.index * XorCharDecoder.key ^ cipherKey);
                XorCharDecoder.index++;
            }
            result = new String(out);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
