/*
 * Global layout listener for AndroidBug5497Workaround. On the first layout it stores the content
 * view's height and the status bar height in the workaround's fields, and on every layout, the
 * first included, it calls resizeContent.
 */
package com.melredor.sdk.utils;

import android.app.Activity;
import android.view.ViewTreeObserver;

import com.melredor.sdk.ball.utils.SystemUtils;

final class WorkaroundLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AndroidBug5497Workaround workaround;
    final Activity activity;

    WorkaroundLayoutListener(AndroidBug5497Workaround workaround, Activity activity) {
    this.workaround = workaround;
    this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {

        // The flag is cleared after capture so that later layouts never overwrite the first
        // measured height.
        if (workaround.firstLayout) {
            workaround.originalContentHeight =workaround.contentView.getHeight();
            //获取 状态栏高度
            workaround.statusBarOffset= SystemUtils. getStatusBarHeight(activity);

            workaround.firstLayout = false;
        }
        workaround.resizeContent();
    }
}
