/*
 * Any click on the view it is set on finishes the NetMessageActivity passed in.
 */
package com.melredor;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final NetMessageActivity activity;

    CloseClickListener(NetMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
