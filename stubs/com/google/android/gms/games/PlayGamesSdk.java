// Stand-in for Play Games Services v2 (com.google.android.gms.games), which is not served here.
package com.google.android.gms.games;

import android.content.Context;

public final class PlayGamesSdk {
    /** The local stand-in needs no setup. */
    public static void initialize(Context context) {
    }
}
