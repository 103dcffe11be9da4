// Stand-in for the Moloco SDK's RewardedInterstitialAd.
package com.moloco.sdk.publisher;

public class RewardedInterstitialAd {
}
