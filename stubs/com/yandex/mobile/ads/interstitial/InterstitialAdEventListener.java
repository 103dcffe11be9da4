// Stand-in for the Yandex Mobile Ads SDK's InterstitialAdEventListener.
package com.yandex.mobile.ads.interstitial;

public interface InterstitialAdEventListener {
}
