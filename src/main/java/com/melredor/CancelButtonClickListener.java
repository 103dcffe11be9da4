/*
 * A click on the view it is set on simply finishes the NetActivity it was built with.
 */
package com.melredor;

import android.view.View;

final class CancelButtonClickListener implements View.OnClickListener {
    final NetActivity activity;

    CancelButtonClickListener(NetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
