// Stand-in for the Yandex Mobile Ads SDK's AdActivity.
package com.yandex.mobile.ads.common;

public class AdActivity {
}
