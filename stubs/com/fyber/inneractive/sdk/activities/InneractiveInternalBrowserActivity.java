// Stand-in for the Fyber Marketplace (Inneractive) SDK's InneractiveInternalBrowserActivity.
package com.fyber.inneractive.sdk.activities;

public class InneractiveInternalBrowserActivity {


    public interface InternalBrowserListener {
    }
}
