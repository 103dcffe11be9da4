// Stand-in for the Yandex Mobile Ads SDK's InterstitialAd.
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdInfo;

public class InterstitialAd {
    AdInfo info;
    InterstitialAdEventListener adEventListener;

    public AdInfo getInfo() {
        return info;
    }

    /**
     * The listener is only stored here and never called, unlike the SDK.
     */
    public void setAdEventListener(InterstitialAdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }
}
