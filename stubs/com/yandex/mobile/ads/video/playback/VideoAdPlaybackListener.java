// Stand-in for the Yandex Mobile Ads SDK's VideoAdPlaybackListener.
package com.yandex.mobile.ads.video.playback;

public interface VideoAdPlaybackListener {
}
