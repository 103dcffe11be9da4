// Stand-in for the Moloco SDK's Banner.
package com.moloco.sdk.publisher;

/**
 * Setter replaces the single stored listener.
 */
public class Banner {
    BannerAdShowListener adShowListener;

    public BannerAdShowListener getAdShowListener() {
        return adShowListener;
    }

    public void setAdShowListener(BannerAdShowListener adShowListener) {
        this.adShowListener = adShowListener;
    }
}
