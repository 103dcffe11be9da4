// Stand-in for Firebase In-App Messaging: no campaigns come from Google's servers here, so only
// the switches are kept.
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {
    private static FirebaseInAppMessaging instance;
    private boolean dataCollection;
    private boolean suppressed;

    public static FirebaseInAppMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseInAppMessaging();
        }
        return instance;
    }

    /**
     * Kept only for this run; Firebase saves the setting across launches.
     */
    public void setAutomaticDataCollectionEnabled(boolean enabled) {
        this.dataCollection = enabled;
    }

    public void setMessagesSuppressed(Boolean suppressed) {
        this.suppressed = suppressed;
    }
}
