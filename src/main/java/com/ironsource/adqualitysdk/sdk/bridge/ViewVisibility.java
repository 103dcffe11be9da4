/*
 * Visible means shown all the way up the parent chain and with some part inside the visible area.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Rect;
import android.view.View;

/**
 * Whether a view is on screen.
 */
final class ViewVisibility {

    private ViewVisibility() {
    }

    static boolean isVisible(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }
}
