// Stand-in for the Presage (Ogury) SDK's PresageOptinVideo.
package io.presage.interstitial.optinvideo;

public class PresageOptinVideo {
    PresageOptinVideoCallback optinVideoCallback;

    /**
     * The callback is only stored here and never called, unlike the SDK.
     */
    public void setOptinVideoCallback(PresageOptinVideoCallback optinVideoCallback) {
        this.optinVideoCallback = optinVideoCallback;
    }
}
