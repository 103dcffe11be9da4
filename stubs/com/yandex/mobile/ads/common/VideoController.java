// Stand-in for the Yandex Mobile Ads SDK's VideoController.
package com.yandex.mobile.ads.common;

public class VideoController {
    VideoEventListener videoEventListener;

    /**
     * The listener is only stored here and never called, unlike the SDK.
     */
    public void setVideoEventListener(VideoEventListener videoEventListener) {
        this.videoEventListener = videoEventListener;
    }
}
