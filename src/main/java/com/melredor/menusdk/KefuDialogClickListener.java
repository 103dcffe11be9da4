/*
 * Positive-button listener for the KFDiaLog shown by KefuClickListener; it keeps a reference to
 * that listener, and its onClick takes no action.
 */
package com.melredor.menusdk;

import android.content.DialogInterface;

final class KefuDialogClickListener implements DialogInterface.OnClickListener {
    final KefuClickListener kefuClickListener;

    KefuDialogClickListener(KefuClickListener kefuClickListener) {
	this.kefuClickListener = kefuClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
	    
    }
}
