/*
 * One-method predicate on a view; true means the view is picked.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

/**
 * Picks views.
 */
public interface ViewFilter {

    boolean test(View view);
}
