/*
 * Checks a custom mediation revenue report, then forwards it as JSON through AdQualityController.
 * feedback validates the report with isValid, which logs why a report was rejected. It then posts
 * a task to a worker thread with the delay from AdQualityRegistry. That task builds the JSON with
 * toJson and calls forwardEvent with an event name made at run time, then marks revenueSent.
 * Network names come from getNetworkName, which builds each one with decryptXor or decryptWithKey.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;

import java.util.Collections;

import org.json.JSONObject;

public final class RevenueReporter {

    /**
     * Set to true only by the posted task, after forwardEvent returns. Nothing in this class ever
     * resets it.
     */
    boolean revenueSent;

    final AdQualityController transport;

    public RevenueReporter(AdQualityController AdQualityController) {
        this.transport = AdQualityController;
        // The listener's onResume is empty, so activity resumes cause no work here.
        ActivityTracker.getInstance().addListener(new ActivityListener() {
            @Override
            public final void onResume() {
            }
        });
    }

    public final void feedback(final ISAdQualityCustomMediationRevenue revenue) {
        // A rejected report is dropped with no return value or exception, so the caller only sees
        // the log line.
        if (!isValid(revenue)) return;
        final RevenueReporter reporter = this;
        // The delay is read once, when feedback is called. A later change in the registry does not
        // affect tasks already posted.
        MainThreadPoster.postDelayedToWorkerThread(new Task() {
            @Override
            public final void run() {
                // The report is converted when the task runs, not when feedback was called. The
                // event carries a list with exactly one JSON object.
                reporter.transport.forwardEvent(decryptTaskString("", -16753427 - Color.rgb(0, 0, 0)).intern(), Collections.singletonList(toJson(revenue)));
                reporter.revenueSent = true;
            }

            // Decodes an obfuscated string with this task's own key
            private String decryptTaskString(String s, int key) {
                char[] array = s != null ? s.toCharArray() : null;
                synchronized (XorState.lock) {
                    XorState.key = key;
                    final int length = array.length;
                    final char[] array2 = new char[length];
                    XorState.index = 0;
                    while (XorState.index < length) {
                        // Uses the same per-char scheme as the class-level decryptXor, but with a
                        // different fixed long, so the two routines are not interchangeable.
                        array2[XorState.index] = (char)(array[XorState.index] ^ XorState.index * XorState.key ^ 5351036935430526506L);
                        ++XorState.index;
                    }
                    return new String(array2);
                }
            }
        }, AdQualityRegistry.getInstance().getDelay());
    }

    private boolean isValid(final ISAdQualityCustomMediationRevenue revenue) {
        if (revenue == null) {
            return false;
        }
        // Only negative values fail this check: a revenue of 0 passes, while -0.01 is rejected.
        if (revenue.getRevenue() < 0) {
            Logger.log(decryptWithKey("", android.os.Process.getGidForName("") + 1).intern(), decryptWithKey("", View.MeasureSpec.getSize(0)).intern());
            return false;
        }
        // This is false for a null network and for any network getNetworkName maps to an empty
        // string, which includes every constant it does not list.
        if (!hasNetworkName(revenue.getMediationNetwork())) {
            Logger.log(decryptWithKey("", View.getDefaultSize(0, 0)).intern(), decryptWithKey("", Gravity.getAbsoluteGravity(0, 0)).intern());
            return false;
        }
        final ISAdQualityAdType type = revenue.getAdType();
        if (!isSupportedAdType(type)) {
            Logger.log(decryptWithKey("", -1 - TextUtils.indexOf("", '0', 0, 0)).intern(), decryptWithKey("", View.resolveSizeAndState(0, 0, 0)).intern());
            return false;
        }
        return true;
    }

    private static boolean hasNetworkName(ISAdQualityMediationNetwork type) {
        return !(type == null || TextUtils.isEmpty(getNetworkName(type)));
    }

    /**
     * Only these four constants pass. Any other value, null included, is rejected.
     */
    private static boolean isSupportedAdType(ISAdQualityAdType type) {
        return type == ISAdQualityAdType.INTERSTITIAL || type == ISAdQualityAdType.VIDEO || type == ISAdQualityAdType.REWARDED_VIDEO
                || type == ISAdQualityAdType.REWARDED;
    }

    private static JSONObject toJson(ISAdQualityCustomMediationRevenue revenue) {
        // The report's revenue goes into score, the network name into session id and the placement
        // into device id. verified is always true.
        JsBridge model = new JsBridge();
        model.setVerified(true);
        model.setScore(revenue.getRevenue());
        model.setSessionId(getNetworkName(revenue.getMediationNetwork()));
        model.setDeviceId(revenue.getPlacement());
        return model.toJson();
    }

    private static String getNetworkName(ISAdQualityMediationNetwork type) {
        if (type == ISAdQualityMediationNetwork.ADMOB) {
            long uptimeMillis = SystemClock.uptimeMillis();
            // The key is a constant plus the sign of uptimeMillis: -1, 0 or 1.
            return decryptXor("", (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 20742).intern();
        }
        if (type == ISAdQualityMediationNetwork.DT_FAIR_BID) {
            return decryptWithKey("", -1 - TextUtils.lastIndexOf("", '0', 0)).intern();
        }
        if (type == ISAdQualityMediationNetwork.HELIUM) {
            return decryptXor("", 43261 - Color.blue(0)).intern();
        }
        if (type == ISAdQualityMediationNetwork.LEVEL_PLAY) {
            return decryptWithKey("", -1 - TextUtils.indexOf("", '0')).intern();
        }
        if (type == ISAdQualityMediationNetwork.MAX) {
            return decryptXor("", 20128 - TextUtils.indexOf("", '0', 0)).intern();
        }
        if (type == ISAdQualityMediationNetwork.UNITY) {
            return decryptWithKey("", TextUtils.getOffsetAfter("", 0)).intern();
        }
        if (type == ISAdQualityMediationNetwork.SELF_MEDIATED) {
            return decryptXor("", View.MeasureSpec.getSize(0) + 11503).intern();
        }
        if (type == ISAdQualityMediationNetwork.OTHER) {
            return decryptXor("", 18142 - MotionEvent.axisFromString("")).intern();
        }
        // Unlisted or null networks yield an empty string, which hasNetworkName treats as no name.
        return "";
    }

    private static String decryptXor(String s, int key) {
        char[] array = s != null ? s.toCharArray() : null;
        synchronized (XorState.lock) {
            XorState.key = key;
            final int length = array.length;
            final char[] array2 = new char[length];
            XorState.index = 0;
            while (XorState.index < length) {
                array2[XorState.index] = (char)(array[XorState.index] ^ XorState.index * XorState.key ^ 1166712532407376944L);
                ++XorState.index;
            }
            return new String(array2);
        }
    }

    /**
     * decodeChars yields a char array. From index 4 on, each char is XORed with array[index % 4]
     * and with (index - 4) times a fixed long. The first four chars act only as key material, so
     * the result has array.length - 4 chars. For example, a 10-char array gives a 6-char string.
     */
    private static String decryptWithKey(String s, int offset) {
        char[] chars = s != null ? s.toCharArray() : null;
        char[] array;
        synchronized (DecodeState3.lock) {
            array = DecodeState3.decodeChars(6508386964836162058L, chars, offset);
            DecodeState3.index = 4;
            while (DecodeState3.index < array.length) {
                DecodeState3.offset = DecodeState3.index - 4;
                array[DecodeState3.index] = (char)(array[DecodeState3.index] ^ array[DecodeState3.index % 4] ^ DecodeState3.offset * 6508386964836162058L);
                ++DecodeState3.index;
            }
            // The first four decoded chars only seed the key
            return new String(array, 4, array.length - 4);
        }
    }
}
