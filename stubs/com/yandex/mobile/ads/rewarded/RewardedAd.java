// Stand-in for the Yandex Mobile Ads SDK's RewardedAd.
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdInfo;

public class RewardedAd {
    AdInfo info;
    RewardedAdEventListener adEventListener;

    public AdInfo getInfo() {
        return info;
    }

    /**
     * The listener is only stored here and never called, unlike the SDK.
     */
    public void setAdEventListener(RewardedAdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }
}
