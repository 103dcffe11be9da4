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
    private boolean flag;

    ViewEventHandler(EvalContext context, boolean flag) {
        this.context = context;
        this.flag = flag;
    }

    @Override
    public final void onEnter(JSONObject param1, Object param2, Object param3) {
        int i1 = stateA + 75;
        stateB = i1 % 128;
        int i2 = i1 % 2 != 0 ? 3 : 69;
        onPauseView(param1, (View) param2, (Activity) param3);
        if (i2 == 3) {
            ((ViewEventHandler) null).superHashCode();
        }
        int i3 = stateB + 13;
        stateA = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void onExit(JSONObject param1, Object param2, Object param3) {
        int i1 = stateB + 45;
        stateA = i1 % 128;
        int i2 = i1 % 2 == 0 ? 20 : 61;
        onEnterView(param1, (View) param2, (Activity) param3);
        if (i2 == 20) {
            ((ViewEventHandler) null).superHashCode();
        }
        int i3 = stateA + 53;
        stateB = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void onExitWith(JSONObject param1, Object param2, Object param3, Object param4) {
        int i1 = stateB + 125;
        stateA = i1 % 128;
        int i2 = i1 % 2 == 0 ? 0 : 1;
        onPauseViewWith(param1, (View) param2, param3, (Activity) param4);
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
    public final void onResume(JSONObject param1, Object param2, Object param3) {
        int i1 = stateB + 91;
        stateA = i1 % 128;
        int i2 = i1 % 2 == 0 ? 1 : 0;
        onExitView(param1, (View) param2, (Activity) param3);
        if (i2 != 0) {
            int i3 = 26 / 0;
        }
    }

    @Override
    public final void onStop(JSONObject param1, Object param2, Object param3) {
        int i1 = stateB + 121;
        stateA = i1 % 128;
        int i2 = i1 % 2 == 0 ? 33 : 16;
        onResumeView(param1, (View) param2, (Activity) param3);
        if (i2 == 33) {
            int i3 = 79 / 0;
        }
    }

    @Override
    public final void onPause(JSONObject param1, Object param2, Object param3) {
        int i1 = stateB + 109;
        stateA = i1 % 128;
        int i2 = i1 % 2;
        int i3 = 1;
        int i4 = i2 == 0 ? 1 : 0;
        onStopView(param1, (View) param2, (Activity) param3);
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
    public final void onResumeWith(JSONObject param1, Object param2, Object param3, Object param4) {
        int i1 = stateA + 117;
        stateB = i1 % 128;
        int i2 = i1 % 2 != 0 ? 1 : 0;
        onStopViewWith(param1, (View) param2, param3, (Activity) param4);
        if (i2 == 1) {
            int i3 = 93 / 0;
        }
        int i3 = stateB + 65;
        stateA = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void onStopWith(JSONObject param1, Object param2, Object param3, Object param4) {
        int i1 = stateA + 89;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        onResumeViewWith(param1, (View) param2, param3, (Activity) param4);
        int i3 = stateB + 125;
        stateA = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void onEnterView(JSONObject param1, View param2, Activity param3) {
        int i1 = stateA + 93;
        stateB = i1 % 128;
        sendEvent(decode("",
                (i1 % 2 != 0 ? 64 : 39) != 39 ? (ViewConfiguration.getPressedStateDuration() - 42) * 1
                : 1 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), param1, param2, null, param3);
        int i2 = stateA + 45;
        stateB = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        ((ViewEventHandler) null).superHashCode();
    }

    @Override
    public final void onExitView(JSONObject param1, View param2, Activity param3) {
        int i1 = stateB + 13;
        stateA = i1 % 128;
        int i2 = i1 % 2;
        sendEvent(decode("",
                -android.os.Process.getGidForName("")).intern(), param1, param2, null, param3);
        int i3 = stateA + 101;
        stateB = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void onResumeViewWith(JSONObject param1, View param2, Object param3, Activity param4) {
        int i1 = stateA + 97;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        sendEvent(decode("",
                Gravity.getAbsoluteGravity(0, 0) + 1).intern(), param1, param2, param3, param4);
        int i3 = stateA + 93;
        stateB = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void onStopViewWith(JSONObject param1, View param2, Object param3, Activity param4) {
        int i1 = stateA + 29;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        float length = PointF.length(0.0F, 0.0F);
        sendEvent(decode("",
                (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1).intern(), param1, param2, param3, param4);
        int i3 = stateA + 99;
        stateB = i3 % 128;
        if ((i3 % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        int length1 = ((Object[]) null).length;
    }

    @Override
    public final void onPauseView(JSONObject param1, View param2, Activity param3) {
        int i1 = stateB + 27;
        stateA = i1 % 128;
        sendEvent(decode("",
                (i1 % 2 == 0 ? 6 : 35) != 6 ? 1 - View.getDefaultSize(0, 0) : 0 >>> View.getDefaultSize(0, 0)).intern(),
                param1, param2, null, param3);
        int i2 = stateA + 107;
        stateB = i2 % 128;
        int i3 = i2 % 2;
    }

    @Override
    public final void onStopView(JSONObject param1, View param2, Activity param3) {
        int i1 = stateB + 47;
        stateA = i1 % 128;
        int i2 = i1 % 2;
        sendEvent(decode("",
                1 - TextUtils.indexOf("", "", 0, 0)).intern(), param1, param2, null, param3);
        int i3 = stateB + 33;
        stateA = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void onPauseViewWith(JSONObject param1, View param2, Object param3, Activity param4) {
        int i1 = stateA + 117;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        sendEvent(decode("",
                Color.red(0) + 1).intern(), param1, param2, param3, param4);
        int i3 = stateB + 69;
        stateA = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void onResumeView(JSONObject param1, View param2, Activity param3) {
        int i1 = stateA + 89;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        sendEvent(decode("",
                1 - View.MeasureSpec.getMode(0)).intern(), param1, param2, null, param3);
        int i3 = stateB + 99;
        stateA = i3 % 128;
        if ((i3 % 2 != 0 ? 11 : 0) != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    private void sendEvent(String param1, JSONObject param2, View param3, Object param4, Activity param5) {
        String str = decode("", -MotionEvent.axisFromString("")).intern() + param1;
        EvalContext.logEvent(context, str, flag, false, Arrays.asList(param2, param3, param4, param5));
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
