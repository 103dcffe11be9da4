package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * Finds the activity a view belongs to.
 */
final class ContextUtils {

    private ContextUtils() {
    }

    static Activity getActivity(View view) {
        Context context = view.getContext();
        // Unwraps ContextWrapper layers until an Activity appears. A base context that is not a
        // wrapper ends the loop, giving null, as does a view whose context is not a wrapper at
        // all.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
