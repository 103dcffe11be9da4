// Stand-in for the Five ad SDK's FiveAd.
package com.five_corp.ad;

public class FiveAd {
    private static final FiveAd instance = new FiveAd();

    public static FiveAd getSingleton() {
        return instance;
    }

    public static String getSdkSemanticVersion() {
        // A fixed string here, where the Five SDK reports its own version.
        return "2.8.0";
    }
}
