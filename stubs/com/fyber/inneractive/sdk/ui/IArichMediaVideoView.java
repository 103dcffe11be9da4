// Stand-in for the Fyber Marketplace (Inneractive) SDK's IArichMediaVideoView.
package com.fyber.inneractive.sdk.ui;

public class IArichMediaVideoView {


    public interface BaseVideoViewListener {
    }
}
