/*
 * A FloatingMagnetView that inflates its content into itself from a layout resolved at runtime, by
 * default "ml_float_icon_view".
 */
package com.melredor.sdk.ball;

import android.content.Context;

import com.melredor.sdk.utils.ResourceHelper;

public class MLFloatingView extends FloatingMagnetView {
    public MLFloatingView(Context context) {
        this(context, ResourceHelper.getIdentifier(context, "R.layout.ml_float_icon_view"));
    }

    public MLFloatingView(Context context, int layoutId) {
        super(context, null);
        inflate(context, layoutId, this);
    }
}
