/*
 * Callback pair; ViewTreeHub implements it and relays each call to its registered listeners.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

/**
 * Told when a view is added to or removed from the app's windows.
 */
public interface ViewTreeListener {

    void onViewAdded(View view);

    void onViewRemoved(View view);
}
