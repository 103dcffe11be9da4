/*
 * Keeps an activity's content view sized to the window area left visible by the soft keyboard.
 * assistActivity attaches a global-layout listener. On the first pass, the listener records the
 * view's full height and the status bar offset. On every pass it calls resizeContent, which
 * shrinks the view while the keyboard covers the screen and restores the recorded height when it
 * is gone.
 */
package com.melredor.sdk.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {
    View contentView;
    int originalContentHeight;
    int statusBarOffset;
    int previousVisibleHeight;
    FrameLayout.LayoutParams contentParams;

    private class LayoutChangeListener implements OnGlobalLayoutListener {
        Activity activity;

        public LayoutChangeListener(Activity activity) {
            this.activity = activity;
        }

        public void onGlobalLayout() {
            // Only the first pass records the baseline, so a later pass with the keyboard open
            // cannot overwrite it.
            if (AndroidBug5497Workaround.this.firstLayout) {
                Rect visibleRect = new Rect();
                this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleRect);
                AndroidBug5497Workaround.this.originalContentHeight = AndroidBug5497Workaround.this.contentView.getHeight();
                AndroidBug5497Workaround.this.statusBarOffset = visibleRect.top;
                AndroidBug5497Workaround.this.firstLayout = false;
            }
            AndroidBug5497Workaround.this.resizeContent();
        }
    }

    boolean firstLayout;

    private AndroidBug5497Workaround(Activity activity) {
        this.firstLayout = true;
        // The content frame's first child is the activity's own layout, whose
        // layout params must be FrameLayout.LayoutParams.
        this.contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(activity));
        this.contentParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
    }

    public static void assistActivity(Activity activity) {
        // No reference is kept here. The listener registered in the constructor holds the
        // instance, so it lives as long as that listener stays registered.
        new AndroidBug5497Workaround(activity);
    }

    void resizeContent() {
        Rect visibleRect = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(visibleRect);
        int usableHeight = visibleRect.bottom - visibleRect.top;
        // When the visible height is unchanged, nothing happens. The layout pass caused by
        // requestLayout below therefore ends here instead of resizing again.
        if (usableHeight != this.previousVisibleHeight) {
            int rootHeight = this.contentView.getRootView().getHeight();
            int heightDifference = rootHeight - usableHeight;
            if (heightDifference > rootHeight / 4) {
                // more than a quarter of the screen is covered: the soft keyboard is shown
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Example: the root is 1920 tall and the visible frame runs from 60 to 1000.
                    // usableHeight is 940 and the difference is 980, which exceeds 480. The height
                    // becomes 1920 - 980 + 60 = 1000 from KitKat onward, and 940 before it.
                    this.contentParams.height = rootHeight - heightDifference + this.statusBarOffset;
                } else {
                    this.contentParams.height = rootHeight - heightDifference;
                }
            } else {
                this.contentParams.height = this.originalContentHeight;
            }
            this.contentView.requestLayout();
            this.previousVisibleHeight = usableHeight;
        }
    }
}
