/*
 * On every global layout pass, hands the stored JSEditBoxUtils to the static adjustContentHeight,
 * so the content height is recomputed after each layout change.
 */
package com.melredor.sdk.utils;

import android.view.ViewTreeObserver;

final class EditBoxLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final JSEditBoxUtils editBoxUtils;

    EditBoxLayoutListener(JSEditBoxUtils editBoxUtils) {
        this.editBoxUtils = editBoxUtils;
    }

    @Override
    public final void onGlobalLayout() {
        JSEditBoxUtils.adjustContentHeight(editBoxUtils);
    }
}
