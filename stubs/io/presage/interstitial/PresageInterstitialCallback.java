// Stand-in for the Presage (Ogury) SDK's PresageInterstitialCallback.
package io.presage.interstitial;

public interface PresageInterstitialCallback {
}
