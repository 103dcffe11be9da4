// Stand-in for ironSource mediation's rewarded video (no ad network is here).
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Stand-in for ironSource mediation's rewarded video; the ad networks are not here. After init,
 * loading makes one ad available; showing it rewards the player and uses it up.
 */
public class IronSource {
    private static String appKey;
    private static RewardedVideoListener listener;
    private static boolean available;

    public static void init(Activity activity, String key) {
        appKey = key;
    }

    public static void setRewardedVideoListener(RewardedVideoListener l) {
        listener = l;
    }

    public static void loadRewardedVideo() {
        if (appKey == null || listener == null) {
            return;
        }
        available = true;
        listener.onRewardedVideoAvailabilityChanged(true);
    }

    public static void showRewardedVideo() {
        if (listener == null) {
            return;
        }
        if (!available) {
            listener.onRewardedVideoAdShowFailed("no rewarded video loaded");
            return;
        }
        available = false;
        // These callbacks run at once inside this call with no ad shown; ironSource calls back
        // later, after the ad plays.
        listener.onRewardedVideoAdRewarded("DefaultRewardedVideo");
        listener.onRewardedVideoAdClosed();
        listener.onRewardedVideoAvailabilityChanged(false);
    }
}
