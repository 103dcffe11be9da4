/*
 * Any click on the view it is attached to finishes the HWFBActivity it was given.
 */
package com.melredor.menusdk;

import android.view.View;

final class HwFbCloseListener implements View.OnClickListener {
    private final HWFBActivity activity;

    HwFbCloseListener(HWFBActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
