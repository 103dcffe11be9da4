/*
 * Adapts Callback2-style methods to view-level methods, each of which logs one event through
 * sendEvent. The mapping does not follow the names: onEnter goes to onPauseView, onExit to
 * onEnterView, onResume to onExitView, onStop to onResumeView, onPause to onStopView, onExitWith
 * to onPauseViewWith, onResumeWith to onStopViewWith and onStopWith to onResumeViewWith. Each
 * event is a decoded prefix joined to a decoded name, logged with the constructor's flag as the
 * third logEvent argument and data, view, extra and activity as arguments; methods without an
 * extra pass null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Arrays;

import org.json.JSONObject;

final class ViewEventHandler extends EventHandlerBase {
    // Key for decoding the obfuscated string constants.
    private static long cipherKey = -1277506475371878407L;
    // Counters driving the opaque branch checks.
    private static int stateA = 1;
    private static int stateB;
    private EvalContext context;
    /**
     * Passed unchanged as the third logEvent argument for every event, so all events from one
     * instance carry the same value there.
     */
    private boolean flag;

    ViewEventHandler(EvalContext context, boolean flag) {
        this.context = context;
        this.flag = flag;
    }

    @Override
    public final void onEnter(JSONObject data, Object view, Object activity) {
        int i1 = stateA + 75;
        stateB = i1 % 128;
        int i2 = i1 % 2 != 0 ? 3 : 69;
        // The Object parameters are cast to View and Activity before delegating, so a caller
        // passing anything else gets a ClassCastException here; the other Callback2-style methods
        // cast the same way.
        onPauseView(data, (View) view, (Activity) activity);
        if (i2 == 3) {
            ((ViewEventHandler) null).superHashCode();
        }
        int i3 = stateB + 13;
        stateA = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void onExit(JSONObject data, Object view, Object activity) {
        int i1 = stateB + 45;
        stateA = i1 % 128;
        int i2 = i1 % 2 == 0 ? 20 : 61;
        onEnterView(data, (View) view, (Activity) activity);
        if (i2 == 20) {
            ((ViewEventHandler) null).superHashCode();
        }
        int i3 = stateA + 53;
        stateB = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void onExitWith(JSONObject data, Object view, Object extra, Object activity) {
        int i1 = stateB + 125;
        stateA = i1 % 128;
        int i2 = i1 % 2 == 0 ? 0 : 1;
        onPauseViewWith(data, (View) view, extra, (Activity) activity);
        if (i2 != 1) {
            ((ViewEventHandler) null).superHashCode();
        }
        int i3 = stateA + 27;
        stateB = i3 % 128;
        if ((i3 % 2 != 0 ? 29 : 24) != 29) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    @Override
    public final void onResume(JSONObject data, Object view, Object activity) {
        int i1 = stateB + 91;
        stateA = i1 % 128;
        int i2 = i1 % 2 == 0 ? 1 : 0;
        onExitView(data, (View) view, (Activity) activity);
        if (i2 != 0) {
            int i3 = 26 / 0;
        }
    }

    @Override
    public final void onStop(JSONObject data, Object view, Object activity) {
        int i1 = stateB + 121;
        stateA = i1 % 128;
        int i2 = i1 % 2 == 0 ? 33 : 16;
        onResumeView(data, (View) view, (Activity) activity);
        if (i2 == 33) {
            int i3 = 79 / 0;
        }
    }

    @Override
    public final void onPause(JSONObject data, Object view, Object activity) {
        int i1 = stateB + 109;
        stateA = i1 % 128;
        int i2 = i1 % 2;
        int i3 = 1;
        int i4 = i2 == 0 ? 1 : 0;
        onStopView(data, (View) view, (Activity) activity);
        if (i4 != 0) {
            int length = ((Object[]) null).length;
        }
        int i5 = stateB + 69;
        stateA = i5 % 128;
        if ((i5 % 2 != 0 ? 0 : i3) != 0) {
            int i6 = 89 / 0;
        }
    }

    @Override
    public final void onResumeWith(JSONObject data, Object view, Object extra, Object activity) {
        int i1 = stateA + 117;
        stateB = i1 % 128;
        int i2 = i1 % 2 != 0 ? 1 : 0;
        onStopViewWith(data, (View) view, extra, (Activity) activity);
        if (i2 == 1) {
            int i3 = 93 / 0;
        }
        int i3 = stateB + 65;
        stateA = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void onStopWith(JSONObject data, Object view, Object extra, Object activity) {
        int i1 = stateA + 89;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        onResumeViewWith(data, (View) view, extra, (Activity) activity);
        int i3 = stateB + 125;
        stateA = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void onEnterView(JSONObject data, View view, Activity activity) {
        int i1 = stateA + 93;
        stateB = i1 % 128;
        // The parity of stateA + 93 selects which expression over
        // ViewConfiguration.getPressedStateDuration becomes the decode length.
        sendEvent(decode("",
                (i1 % 2 != 0 ? 64 : 39) != 39 ? (ViewConfiguration.getPressedStateDuration() - 42) * 1
                : 1 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), data, view, null, activity);
        int i2 = stateA + 45;
        stateB = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        ((ViewEventHandler) null).superHashCode();
    }

    @Override
    public final void onExitView(JSONObject data, View view, Activity activity) {
        int i1 = stateB + 13;
        stateA = i1 % 128;
        int i2 = i1 % 2;
        sendEvent(decode("",
                -android.os.Process.getGidForName("")).intern(), data, view, null, activity);
        int i3 = stateA + 101;
        stateB = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void onResumeViewWith(JSONObject data, View view, Object extra, Activity activity) {
        int i1 = stateA + 97;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        // Gravity.getAbsoluteGravity(0, 0) returns 0, so decode gets length 1.
        sendEvent(decode("",
                Gravity.getAbsoluteGravity(0, 0) + 1).intern(), data, view, extra, activity);
        int i3 = stateA + 93;
        stateB = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void onStopViewWith(JSONObject data, View view, Object extra, Activity activity) {
        int i1 = stateA + 29;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        // PointF.length(0, 0) is 0, its sign is 0, and decode gets length 1.
        float length = PointF.length(0.0F, 0.0F);
        sendEvent(decode("",
                (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1).intern(), data, view, extra, activity);
        int i3 = stateA + 99;
        stateB = i3 % 128;
        if ((i3 % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        int length1 = ((Object[]) null).length;
    }

    @Override
    public final void onPauseView(JSONObject data, View view, Activity activity) {
        int i1 = stateB + 27;
        stateA = i1 % 128;
        sendEvent(decode("",
                (i1 % 2 == 0 ? 6 : 35) != 6 ? 1 - View.getDefaultSize(0, 0) : 0 >>> View.getDefaultSize(0, 0)).intern(),
                data, view, null, activity);
        int i2 = stateA + 107;
        stateB = i2 % 128;
        int i3 = i2 % 2;
    }

    @Override
    public final void onStopView(JSONObject data, View view, Activity activity) {
        int i1 = stateB + 47;
        stateA = i1 % 128;
        int i2 = i1 % 2;
        sendEvent(decode("",
                1 - TextUtils.indexOf("", "", 0, 0)).intern(), data, view, null, activity);
        int i3 = stateB + 33;
        stateA = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void onPauseViewWith(JSONObject data, View view, Object extra, Activity activity) {
        int i1 = stateA + 117;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        // Color.red(0) is 0, so decode gets length 1.
        sendEvent(decode("",
                Color.red(0) + 1).intern(), data, view, extra, activity);
        int i3 = stateB + 69;
        stateA = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void onResumeView(JSONObject data, View view, Activity activity) {
        int i1 = stateA + 89;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        // MeasureSpec.getMode(0) is 0, so decode gets length 1.
        sendEvent(decode("",
                1 - View.MeasureSpec.getMode(0)).intern(), data, view, null, activity);
        int i3 = stateB + 99;
        stateA = i3 % 128;
        if ((i3 % 2 != 0 ? 11 : 0) != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * Arrays.asList keeps a null extra as the third element, so argument positions stay fixed at
     * data, view, extra, activity for plain and With events alike.
     */
    private void sendEvent(String name, JSONObject data, View view, Object extra, Activity activity) {
        String str = decode("", -MotionEvent.axisFromString("")).intern() + name;
        EvalContext.logEvent(context, str, flag, false, Arrays.asList(data, view, extra, activity));
        int i1 = stateA + 63;
        stateB = i1 % 128;
        int i2 = i1 % 2;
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
