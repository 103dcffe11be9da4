/*
 * Entry points a script bridge calls to reach host state. Each reads a value from the EvalContext
 * it is given (channel manager fields, Android context, JSON, user agent) or from shared
 * singletons (registry settings and flags, the activity tracker, the last connection metrics, the
 * SDK state's controller), or else builds a fresh bridge object. Each public bridge method steps
 * the shared sCursor and sIndex counters modulo 128 before, and sometimes after, its work. The
 * counters' values therefore depend on the order of all earlier calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public final class JsBridgeCommands extends BaseFunctions {
    // Key used by decryptString.
    private static long sSeed = 5524101585272033962L;
    // Counters stepped on every call; their parity picks which branch runs.
    private static int sCursor = 1;
    /**
     * Methods read one counter and write the other; for example, dispatchEvent reads sIndex to set
     * sCursor, then reads sCursor to set sIndex.
     */
    private static int sIndex = 0;

    /**
     * Passes the String in arg 0 and the JSONObject in arg 1 to evalContext.dispatch and returns
     * null. Worked case: with sIndex at 0 the step is 77, so sCursor becomes 77, and then sIndex
     * becomes (77 + 11) % 128 = 88.
     */
    public static Object dispatchEvent(EvalContext evalContext, List<Object> args) {
        int step = sIndex + 77;
        sCursor = step % 128;
        int parity = step % 2;
        evalContext.dispatch(getArgument(args, 0, String.class), getArgument(args, 1, JSONObject.class));
        int nextStep = sCursor + 11;
        sIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return null;
    }

    /**
     * Instance method that queues, through evalContext.post, a task that later runs the Condition
     * in arg 0 with the given environment. A null condition queues nothing and still returns null.
     */
    public final Object postTask(EvalContext evalContext, List<Object> args, Environment environment) {
        int step = sCursor + 83;
        sIndex = step % 128;
        int parity = step % 2;
        Condition condition = getArgument(args, 0, Condition.class);
        if (condition != null) {
            evalContext.post(new PostedConditionTask(condition, environment, evalContext));
            int nextStep = sCursor + 53;
            sIndex = nextStep % 128;
            int nextParity = nextStep % 2;
        }
        return null;
    }

    /**
     * Returns the EvalContext's channel manager itself, without calling into it.
     */
    public static Object getChannelManager(EvalContext evalContext) {
        int step = sIndex + 91;
        sCursor = step % 128;
        boolean z = step % 2 == 0;
        Object o = evalContext.getChannelManager();
        if (z) {
            int trap = 34 / 0;
        }
        return o;
    }

    /**
     * Returns the Android Context carried by the EvalContext.
     */
    public static Object getContext(EvalContext evalContext) {
        int step = sIndex + 19;
        sCursor = step % 128;
        int parity = step % 2;
        Context context = evalContext.getContext();
        int nextStep = sCursor + 81;
        sIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return context;
    }

    /**
     * Returns the current time in milliseconds as given by CryptoUtils.
     */
    public static long getTimestamp() {
        int step = sIndex + 31;
        sCursor = step % 128;
        int parity = step % 2;
        long currentTimeMillis = CryptoUtils.currentTimeMillis();
        int nextStep = sIndex + 49;
        sCursor = nextStep % 128;
        if (nextStep % 2 != 0) {
            return currentTimeMillis;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return currentTimeMillis;
    }

    /**
     * Step parity picks between two paths. Both build the stats JSON from the same four values of
     * the last metrics snapshot: retry count, max retries, start time and end time.
     */
    public static JSONObject getDeviceInfo() {
        int step = sIndex + 57;
        sCursor = step % 128;
        int i = 14;
        if (step % 2 != 0) {
            i = 11;
        }
        if (i != 11) {
            ConnectionMetrics connectionMetrics = getNetworkInfo();
            JSONObject buildStats = JsonUtils.buildStats(connectionMetrics.getRetryCount(), connectionMetrics.getMaxRetries(), connectionMetrics.getStartTime(), connectionMetrics.getEndTime());
            int trap = 55 / 0;
            return buildStats;
        }
        ConnectionMetrics connectionMetrics2 = getNetworkInfo();
        return JsonUtils.buildStats(connectionMetrics2.getRetryCount(), connectionMetrics2.getMaxRetries(), connectionMetrics2.getStartTime(), connectionMetrics2.getEndTime());
    }

    /**
     * The value returned is the start time of the last metrics snapshot fetched through
     * getNetworkInfo.
     */
    public static long getSessionId() {
        int step = sIndex + 123;
        sCursor = step % 128;
        int parity = step % 2;
        long startTime = getNetworkInfo().getStartTime();
        int nextStep = sIndex + 71;
        sCursor = nextStep % 128;
        if (nextStep % 2 == 0) {
            int trap = 98 / 0;
        }
        return startTime;
    }

    /**
     * Returns the activity held by the ActivityTracker singleton.
     */
    public static Activity getCurrentActivity() {
        int step = sIndex + 111;
        sCursor = step % 128;
        if (step % 2 == 0) {
            Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
            int trap = 59 / 0;
            return currentActivity;
        }
        return ActivityTracker.getInstance().getCurrentActivity();
    }

    /**
     * Builds a fresh TrackingPayload on every call; nothing is cached between calls.
     */
    public static TrackingPayload createRecord() {
        TrackingPayload response = new TrackingPayload();
        int step = sIndex + 101;
        sCursor = step % 128;
        int i = 20;
        if (step % 2 == 0) {
            i = 86;
        }
        if (i != 86) {
            return response;
        }
        int trap = 90 / 0;
        return response;
    }

    /**
     * Builds a new ScriptBridge per call and steps the counters only after construction.
     */
    public static ScriptBridge createSettings() {
        ScriptBridge settingsResponse = new ScriptBridge();
        int step = sCursor + 101;
        sIndex = step % 128;
        int parity = step % 2;
        return settingsResponse;
    }

    /**
     * Returns a new DeviceInfoReporter per call.
     */
    public static DeviceInfoReporter createTracker() {
        DeviceInfoReporter connectionTracker = new DeviceInfoReporter();
        int step = sIndex + 15;
        sCursor = step % 128;
        if (step % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return connectionTracker;
    }

    /**
     * Returns a new JsBridge per call.
     */
    public static JsBridge createHolder() {
        JsBridge jsBridge = new JsBridge();
        int step = sIndex + 67;
        sCursor = step % 128;
        if (step % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return jsBridge;
    }

    /**
     * Returns the channel manager's user id; only sIndex is written, twice.
     */
    public static String getPlacementName(EvalContext evalContext) {
        int step = sCursor + 73;
        sIndex = step % 128;
        int parity = step % 2;
        String userId = evalContext.getChannelManager().getUserId();
        int nextStep = sCursor + 47;
        sIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return userId;
    }

    /**
     * Returns the channel manager's ad id. The counter is stepped before and after the read, so
     * one call moves sIndex twice.
     */
    public static String getAppKey(EvalContext evalContext) {
        int step = sCursor + 107;
        sIndex = step % 128;
        int i = 1;
        if (step % 2 != 0) {
            i = 0;
        }
        String adId = evalContext.getChannelManager().getAdId();
        if (i == 0) {
            Object obj = null;
            obj.hashCode();
        }
        int nextStep = sCursor + 89;
        sIndex = nextStep % 128;
        if (nextStep % 2 == 0) {
            return adId;
        }
        Object obj2 = null;
        obj2.hashCode();
        return adId;
    }

    /**
     * Both parities read the version from the SDK's public getSDKVersion; only the counter steps
     * differ.
     */
    public static String getSdkVersion() {
        int step = sIndex + 57;
        int i = 57;
        sCursor = step % 128;
        if (step % 2 != 0) {
            i = 21;
        }
        String sDKVersion;
        if (i != 21) {
            sDKVersion = IronSourceAdQuality.getSDKVersion();
            int trap = 3 / 0;
        } else {
            sDKVersion = IronSourceAdQuality.getSDKVersion();
        }
        int nextStep = sIndex + 85;
        sCursor = nextStep % 128;
        if (nextStep % 2 == 0) {
            int trap = 42 / 0;
        }
        return sDKVersion;
    }

    /**
     * Returns the settings JSON held by the AdQualityRegistry singleton.
     */
    public static JSONObject getAdSettings() {
        int step = sCursor + 109;
        sIndex = step % 128;
        int parity = step % 2;
        JSONObject settings = AdQualityRegistry.getInstance().getSettings();
        int nextStep = sCursor + 15;
        sIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return settings;
    }

    /**
     * Forwards an event to the SDK state's controller and returns null. Step parity decides which
     * index supplies the event name: an odd step reads arg 1 and an even step reads arg 0, while
     * the list comes from arg 1 on both paths. With sCursor at 0 the step is 77, which is odd, so
     * arg 1 is read. When no controller exists, nothing is forwarded and the trailing counter step
     * is skipped.
     */
    public final Object sendMessage(List<Object> args) {
        int step = sCursor + 77;
        sIndex = step % 128;
        String argument;
        List<Object> anyArgList;
        boolean z2 = step % 2 != 0;
        AdQualityController adQualityController;
        if (z2) {
            argument = getArgument(args, 1, String.class);
            anyArgList = getListArgument(args, 1);
            adQualityController = SdkState.getInstance().getController();
            if (adQualityController == null) {
                return null;
            }
        } else {
            argument = getArgument(args, 0, String.class);
            anyArgList = getListArgument(args, 1);
            adQualityController = SdkState.getInstance().getController();
            if (adQualityController == null) {
                return null;
            }
        }
        adQualityController.forwardEvent(argument, anyArgList);
        int nextStep = sIndex + 21;
        sCursor = nextStep % 128;
        int nextParity = nextStep % 2;
        return null;
    }

    /**
     * Returns the JSON object carried by the EvalContext.
     */
    public static JSONObject getExtras(EvalContext evalContext) {
        int step = sIndex + 123;
        sCursor = step % 128;
        boolean z = step % 2 == 0;
        JSONObject data = evalContext.getJson();
        if (z) {
            Object obj = null;
            obj.hashCode();
        }
        int nextStep = sIndex + 67;
        sCursor = nextStep % 128;
        int nextParity = nextStep % 2;
        return data;
    }

    /**
     * Returns the channel manager's getId value.
     */
    public static String getApiKey(EvalContext evalContext) {
        int step = sCursor + 85;
        sIndex = step % 128;
        boolean z = step % 2 != 0;
        String id = evalContext.getChannelManager().getId();
        if (z) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        int nextStep = sIndex + 87;
        sCursor = nextStep % 128;
        int nextParity = nextStep % 2;
        return id;
    }

    /**
     * Stores a string in Logger under a key decoded by decryptString. The same literal is decoded
     * on both paths, but each path passes its own rounds expression. The value comes from arg 1 on
     * even steps and from arg 0 on odd ones.
     */
    public static Object setPreference(List<Object> args) {
        String str;
        String argument;
        int step = sIndex + 15;
        sCursor = step % 128;
        if (step % 2 == 0) {
            str = decryptString("\u644d\u640c\u7afa\ua834\ubf4f\u1a4a\u4c03\u3b88\u2e84\u67c4\u50da\u8ed1\uf164\u1d53\u85af\u4106",
                    -16777216 << Color.rgb(0, 0, 1)).intern();
            argument = getArgument(args, 1, String.class);
        } else {
            str = decryptString("\u644d\u640c\u7afa\ua834\ubf4f\u1a4a\u4c03\u3b88\u2e84\u67c4\u50da\u8ed1\uf164\u1d53\u85af\u4106",
                    -16777216 - Color.rgb(0, 0, 0)).intern();
            argument = getArgument(args, 0, String.class);
        }
        // intern() makes the key the canonical pooled String instance.
        Logger.put(str, argument);
        return null;
    }

    /**
     * Reads the test-mode flag from the AdQualityRegistry singleton.
     */
    public static boolean isTestMode() {
        int step = sCursor + 103;
        sIndex = step % 128;
        int parity = step % 2;
        boolean isTestMode = AdQualityRegistry.getInstance().isTestMode();
        int nextStep = sIndex + 77;
        sCursor = nextStep % 128;
        if (nextStep % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return isTestMode;
    }

    /**
     * Maps the integer in arg 0 to the ad type enum and returns its constant name in lower case,
     * whatever the default locale.
     */
    public static String getAdType(List<Object> args) {
        // Arg 0 must be a non-null Integer, since it is unboxed with intValue().
        int step = sCursor + 53;
        sIndex = step % 128;
        int i = step % 2;
        return ISAdQualityAdType.fromInt(getArgument(args, 0, Integer.class).intValue()).name().toLowerCase(Locale.ENGLISH);
    }

    /**
     * Returns the channel manager's device key.
     */
    public static String getEventName(EvalContext evalContext) {
        int step = sCursor + 41;
        sIndex = step % 128;
        boolean z = step % 2 != 0;
        String name = evalContext.getChannelManager().getDeviceKey();
        if (z) {
            int trap = 79 / 0;
        }
        int nextStep = sCursor + 13;
        sIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            Object[] objArr2 = null;
            int length2 = objArr2.length;
        }
        return name;
    }

    /**
     * Returns the user agent of the EvalContext's source.
     */
    public static String getOrigin(EvalContext evalContext) {
        int step = sIndex + 103;
        sCursor = step % 128;
        int i = 15;
        if (step % 2 != 0) {
            i = 35;
        }
        String str = evalContext.getSource().getUserAgent();
        if (i != 35) {
            int trap = 55 / 0;
        }
        return str;
    }

    /**
     * Reads the debug flag from the AdQualityRegistry singleton.
     */
    public static boolean isDebug() {
        int step = sCursor + 75;
        sIndex = step % 128;
        int parity = step % 2;
        boolean isDebug = AdQualityRegistry.getInstance().isDebug();
        int nextStep = sCursor + 97;
        sIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return isDebug;
    }

    /**
     * Reads the score from the AdQualityRegistry singleton as a double.
     */
    public static double getScore() {
        int step = sCursor + 73;
        sIndex = step % 128;
        int parity = step % 2;
        double score = AdQualityRegistry.getInstance().getScore();
        int nextStep = sIndex + 35;
        sCursor = nextStep % 128;
        if (nextStep % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return score;
    }

    /**
     * Reads the last connection metrics from the TouchOverlayManager singleton. getDeviceInfo and
     * getSessionId both call it, so each of their calls steps the counters more than once.
     */
    private static ConnectionMetrics getNetworkInfo() {
        int step = sCursor + 5;
        sIndex = step % 128;
        if (step % 2 != 0) {
            ConnectionMetrics lastState = TouchOverlayManager.getInstance().getLastState();
            int trap = 72 / 0;
            return lastState;
        }
        return TouchOverlayManager.getInstance().getLastState();
    }

    // Decodes an obfuscated string literal.
    private static String decryptString(String ciphertext, int rounds) {
        char[] chars = (char[]) (ciphertext != null ? ciphertext.toCharArray() : ciphertext);
        // The decode keeps its loop state in the shared DecodeState3 fields, so the whole decode
        // holds DecodeState3.lock to stop concurrent calls from overwriting each other's position
        // and offset.
        synchronized (DecodeState3.lock) {
            chars = DecodeState3.decodeChars(sSeed, chars, rounds);
            // The first four decoded chars act as a key block and are not part of the output.
            DecodeState3.position = 4;
            while (DecodeState3.position < chars.length) {
                DecodeState3.offset = DecodeState3.position - 4;
                // Each later char is XORed with the key char at position % 4 and with the product
                // (position - 4) * sSeed truncated to int. The char cast then keeps the low 16
                // bits. For example, position 5 uses key char chars[1] and offset 1, so its mask
                // is (int) sSeed.
                chars[DecodeState3.position] = (char) (chars[DecodeState3.position] ^ (chars[DecodeState3.position % 4] ^ ((int) (DecodeState3.offset * sSeed))));
                DecodeState3.position++;
            }
            // Builds the result from index 4 onward, dropping the key block.
            ciphertext = new String(chars, 4, chars.length - 4);
        }
        return ciphertext;
    }

    /**
     * The task postTask queues: runs the script function with no arguments in the scope it was posted
     * from.
     */
    static final class PostedConditionTask extends Task {
        /**
         * The three values are captured when postTask runs and are reused unchanged when the task
         * executes.
         */
        private Condition condition;
        private Environment environment;
        private EvalContext evalContext;

        PostedConditionTask(Condition condition, Environment environment, EvalContext evalContext) {
            this.condition = condition;
            this.environment = environment;
            this.evalContext = evalContext;
        }

        @Override
        public final void run() {
            // The condition gets an empty argument list, and its return value is discarded.
            condition.evaluate(environment, evalContext, Collections.emptyList());
        }
    }
}
