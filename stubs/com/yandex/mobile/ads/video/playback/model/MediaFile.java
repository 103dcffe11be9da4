// Stand-in for the Yandex Mobile Ads SDK's MediaFile.
package com.yandex.mobile.ads.video.playback.model;

public class MediaFile {
    String url;

    public String getUrl() {
        return url;
    }
}
