// Stand-in for the Presage (Ogury) SDK's PresageInterstitial.
package io.presage.interstitial;

public class PresageInterstitial {
    PresageInterstitialCallback interstitialCallback;

    /**
     * The callback is only stored here and never called, unlike the SDK.
     */
    public void setInterstitialCallback(PresageInterstitialCallback interstitialCallback) {
        this.interstitialCallback = interstitialCallback;
    }
}
