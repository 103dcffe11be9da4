// Stand-in for the Yandex Mobile Ads SDK's MobileAds.
package com.yandex.mobile.ads.common;

public class MobileAds {


    /**
     * This is a fixed string here; the library reports its own version.
     */
    public static String getLibraryVersion() {
        return "7.0.0";
    }
}
