// Stand-in for the Fyber Marketplace (Inneractive) SDK's InneractiveFullscreenAdActivity.
package com.fyber.inneractive.sdk.activities;

import android.view.ViewGroup;

public class InneractiveFullscreenAdActivity {
    ViewGroup layout;

    public ViewGroup getLayout() {
        return layout;
    }
}
