// Stand-in for the Yandex Mobile Ads SDK's VideoAd.
package com.yandex.mobile.ads.video.playback.model;

public class VideoAd {
    MediaFile mediaFile;
    String info;

    public MediaFile getMediaFile() {
        return mediaFile;
    }

    public String getInfo() {
        return info;
    }
}
