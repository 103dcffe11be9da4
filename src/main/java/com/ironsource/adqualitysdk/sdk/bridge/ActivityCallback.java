/*
 * Two hooks that receive the same activity object on entry and on exit.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

/**
 * Told when an activity is entered and left.
 */
public interface ActivityCallback {

    void onEnter(Activity activity);

    void onExit(Activity activity);
}
