// Stand-in for the Moloco SDK's InterstitialAd.
package com.moloco.sdk.publisher;

public class InterstitialAd {
}
