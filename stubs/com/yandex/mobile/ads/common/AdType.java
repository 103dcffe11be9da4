// Stand-in for the Yandex Mobile Ads SDK's AdType.
package com.yandex.mobile.ads.common;

public class AdType {
}
