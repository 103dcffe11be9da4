/*
 * Called for every change, shown or hidden, so hideBottomUIMenu runs even when the bars are
 * already gone.
 */
package com.melredor;

import android.view.View;

// 系统栏每次出现后重新隐藏
final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final MLBaseActivity activity;

    SystemUiVisibilityListener(MLBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        activity.hideBottomUIMenu();
    }
}
