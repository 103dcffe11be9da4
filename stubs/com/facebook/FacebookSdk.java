// Stand-in for the Facebook SDK (com.facebook), which is not served here.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    /** The local stand-in needs no setup. */
    public static void sdkInitialize(Context context) {
    }
}
