// Stand-in for the Ogury SDK's OguryRewardedAd.
package com.ogury.ad;

public class OguryRewardedAd {
    OguryRewardedAdListener listener;

    public void setListener(OguryRewardedAdListener listener) {
        this.listener = listener;
    }
}
