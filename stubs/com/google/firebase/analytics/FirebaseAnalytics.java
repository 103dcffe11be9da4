// Stand-in for Firebase Analytics: events are written to the local log, as no Google server is here.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    public static final class Event {
        public static final String LOGIN = "login";
        public static final String SIGN_UP = "sign_up";
        public static final String BEGIN_CHECKOUT = "begin_checkout";
    }

    public static final class Param {
        public static final String METHOD = "method";
    }

    private static FirebaseAnalytics instance;

    /**
     * The context is ignored here.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * No name or parameter checks, unlike Firebase, which drops invalid events.
     */
    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseAnalytics", "event " + name + " " + params);
    }
}
