// Stand-in for the Ogury SDK's OguryInterstitialAdListener.
package com.ogury.ad;

public interface OguryInterstitialAdListener {
}
