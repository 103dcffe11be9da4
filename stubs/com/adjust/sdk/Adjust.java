// Stand-in for the Adjust SDK's Adjust entry point. No Adjust server is here: once started, the
// session state is kept and tracked events are written to the local log.
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    private static AdjustConfig config;
    private static boolean resumed;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    public static void trackEvent(AdjustEvent event) {
        if (config == null) {
            Log.w("Adjust", "not started; event dropped: " + event);
            return;
        }
        // Adjust itself sends the event to its servers; here the event is only logged.
        Log.d("Adjust", "[" + config.appToken + "/" + config.environment + "] event " + event);
    }
}
