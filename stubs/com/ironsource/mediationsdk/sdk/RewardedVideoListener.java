// Stand-in for ironSource mediation's rewarded video listener.
package com.ironsource.mediationsdk.sdk;

/** Stand-in for ironSource mediation's rewarded video callbacks (see IronSource). */
public interface RewardedVideoListener {
    void onRewardedVideoAvailabilityChanged(boolean available);

    /**
     * ironSource passes a Placement object here.
     */
    void onRewardedVideoAdRewarded(String placementName);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdShowFailed(String error);
}
