// Stand-in for the Yandex Mobile Ads SDK's AdInfo.
package com.yandex.mobile.ads.common;

public class AdInfo {
    String adUnitId;

    public String getAdUnitId() {
        return adUnitId;
    }
}
