/*
 * Keeps the activity's content view from being hidden under the soft keyboard by resizing it to
 * the visible part of the window. assistActivity registers a global layout listener on the first
 * child of the content frame, and adjustContentHeight shrinks or restores that view's height when
 * the visible height changes.
 */
package com.melredor.sdk.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public class JSEditBoxUtils {

    View contentView; //视图对象

    int lastVisibleHeight; //上次记录的可见区域高度

    FrameLayout.LayoutParams contentLayoutParams; //contentView的LayoutParams，用于动态修改视图的高度

    private JSEditBoxUtils(final Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Requires setContentView to have run already, with its root in FrameLayout.LayoutParams,
        // or the lookup or the cast below fails.
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new EditBoxLayoutListener(this));
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    //根据可见区域高度调整contentView的高度，避免软键盘遮挡输入框
    static void adjustContentHeight(JSEditBoxUtils utils) {
        Rect rect = new Rect();
        utils.contentView.getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.bottom - rect.top;
        // Work is done only when the visible height changed since the last pass, so the
        // requestLayout below does not repeat for an unchanged height.
        if (visibleHeight != utils.lastVisibleHeight) {
            int rootHeight = utils.contentView.getRootView().getHeight();
            int heightDiff = rootHeight - visibleHeight;
            // A hidden share over a quarter of the root counts as a keyboard: root 2000, visible
            // 1200 gives diff 800 > 500, so height becomes 1200; visible 1900 gives diff 100, so
            // height returns to 2000.
            if (heightDiff > rootHeight / 4) {
                utils.contentLayoutParams.height = rootHeight - heightDiff;
            } else {
                utils.contentLayoutParams.height = rootHeight;
            }
            utils.contentView.requestLayout();
            utils.lastVisibleHeight = visibleHeight;
        }
    }

    public static void assistActivity(Activity activity) {
        // The instance is not kept here; the layout listener it registered holds a reference to
        // it.
        new JSEditBoxUtils(activity);
    }

}
