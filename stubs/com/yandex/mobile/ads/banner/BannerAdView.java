// Stand-in for the Yandex Mobile Ads SDK's BannerAdView.
package com.yandex.mobile.ads.banner;

public class BannerAdView {
    BannerAdEventListener bannerAdEventListener;

    /**
     * The listener is only stored here and never called, unlike the SDK.
     */
    public void setBannerAdEventListener(BannerAdEventListener bannerAdEventListener) {
        this.bannerAdEventListener = bannerAdEventListener;
    }
}
