package com.melredor.sdk;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener{
	final ExitDialogRunnable dialog;
	ExitDialogClickListener(ExitDialogRunnable paramExitDialogRunnable) {
		this.dialog = paramExitDialogRunnable;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// Read before dismissing the dialog. When the flag is true, the activity finishes and the
		// process exits.
		boolean bool = this.dialog.sdk.pingCloseFlag;
		paramDialogInterface.dismiss();
		if (bool) {
			MLSDK.getInstance().getContext().finish();
			System.exit(0);
		}
	}
}
