// Stand-in for the maio SDK's MaioAds.
package jp.maio.sdk.android;

public class MaioAds {
    static MaioAdsListenerInterface listener;

    /**
     * This is a fixed string here; maio reports its own version.
     */
    public static String getSdkVersion() {
        return "1.1.16";
    }

    public static void setMaioAdsListener(MaioAdsListenerInterface listener) {
        MaioAds.listener = listener;
    }
}
