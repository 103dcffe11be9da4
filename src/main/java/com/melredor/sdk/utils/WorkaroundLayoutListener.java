package com.melredor.sdk.utils;

import android.app.Activity;
import android.view.ViewTreeObserver;

import com.melredor.menusdk.UiUtil;

final class WorkaroundLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AndroidBug5497Workaround workaround;
    final Activity activity;

    WorkaroundLayoutListener(AndroidBug5497Workaround workaround, Activity activity) {
    this.workaround = workaround;
    this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {

        if (workaround.needMeasure) {
            workaround.contentHeight =workaround.contentView.getHeight();
            //获取 状态栏高度
            workaround.statusBarHeight= UiUtil. getStatusBarHeight(activity);

            AndroidBug5497Workaround.access$18300(workaround);
        }
        AndroidBug5497Workaround.access$20800(workaround);
    }
}
