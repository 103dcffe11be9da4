// Stand-in for Firebase Crashlytics: reports are written to the local log, as no Google server is here.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;
    private String userId;

    public static FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void recordException(Throwable throwable) {
        // A null throwable is logged too; Crashlytics ignores it with a warning.
        Log.e("FirebaseCrashlytics", "non-fatal for user " + userId, throwable);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
