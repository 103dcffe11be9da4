// Stand-in for the Yandex Mobile Ads SDK's RewardedAdEventListener.
package com.yandex.mobile.ads.rewarded;

public interface RewardedAdEventListener {
}
