// Stand-in for the Fyber Marketplace (Inneractive) SDK's R.
package com.fyber.inneractive.sdk;

public final class R {


    public static final class id {
        public static final int inneractive_webview_mraid = 0x7f0a0001;
    }
}
