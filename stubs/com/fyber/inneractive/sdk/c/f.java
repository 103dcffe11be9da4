// Stand-in for the Fyber Marketplace (Inneractive) SDK's ad content (obfuscated c.f).
package com.fyber.inneractive.sdk.c;

public class f {
    boolean fullscreenAd;
    boolean videoAd;
    String clickThroughUrl;

    public boolean isFullscreenAd() {
        return fullscreenAd;
    }

    public boolean isVideoAd() {
        return videoAd;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }
}
