// Stand-in for the Ogury SDK's OguryInterstitialAd.
package com.ogury.ad;

public class OguryInterstitialAd {
    OguryInterstitialAdListener listener;

    public void setListener(OguryInterstitialAdListener listener) {
        this.listener = listener;
    }
}
