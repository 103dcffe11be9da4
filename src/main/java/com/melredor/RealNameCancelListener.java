/*
 * Only dismisses the dialog, so the order task does not continue from this button.
 */
package com.melredor;

import android.content.DialogInterface;

final class RealNameCancelListener implements DialogInterface.OnClickListener {
    final MLOrderTask task;

    RealNameCancelListener(MLOrderTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
