// Stand-in for the Tapjoy SDK's TJPlacement.
package com.tapjoy;

public class TJPlacement {
    String name;
    TJPlacementListener listener;
    TJPlacementVideoListener videoListener;

    /**
     * This is always null here; Tapjoy returns the placement's name.
     */
    public String getName() {
        return name;
    }

    public TJPlacementListener getListener() {
        return listener;
    }

    public TJPlacementVideoListener getVideoListener() {
        return videoListener;
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }
}
