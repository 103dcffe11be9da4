// Stand-in for the Yandex Mobile Ads SDK's BannerAdEventListener.
package com.yandex.mobile.ads.banner;

public interface BannerAdEventListener {
}
