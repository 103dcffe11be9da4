/*
 * Button handler for the dialog built by ExitDialogRunnable. It dismisses the dialog and, when the
 * SDK's pingCloseFlag is set, finishes the current activity and ends the process.
 */
package com.melredor.sdk;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener{
	final ExitDialogRunnable dialogRunnable;
	ExitDialogClickListener(ExitDialogRunnable dialogRunnable) {
		this.dialogRunnable = dialogRunnable;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// The flag is read when the button is clicked, not when the dialog was built.
		boolean closeFlag = this.dialogRunnable.sdk.pingCloseFlag;
		dialog.dismiss();
		if (closeFlag) {
			MLSDK.getInstance().getContext().finish();
			System.exit(0);
		}
	}
}
