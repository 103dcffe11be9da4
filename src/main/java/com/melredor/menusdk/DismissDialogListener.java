/*
 * onClick closes the given dialog and ignores the button index, so one instance can serve any
 * button.
 */
package com.melredor.menusdk;

import android.content.DialogInterface;

/**
 * A click only dismisses the dialog, whichever button was pressed.
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {
	final MainMenu menu;
	
	DismissDialogListener(MainMenu menu) {
	    this.menu = menu;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	    dialog.dismiss();
	}
}
