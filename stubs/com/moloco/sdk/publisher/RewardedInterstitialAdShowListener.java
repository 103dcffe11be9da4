// Stand-in for the Moloco SDK's RewardedInterstitialAdShowListener.
package com.moloco.sdk.publisher;

public interface RewardedInterstitialAdShowListener {
}
