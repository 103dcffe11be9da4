// Stand-in for the Yandex Mobile Ads SDK's VideoEventListener.
package com.yandex.mobile.ads.common;

public interface VideoEventListener {
}
