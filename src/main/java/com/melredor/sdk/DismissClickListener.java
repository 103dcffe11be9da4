package com.melredor.sdk;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener{
	final MLSDK sdk;

	DismissClickListener(MLSDK paramMLSDK) {
		this.sdk = paramMLSDK;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// Only closes the dialog.
		paramDialogInterface.dismiss();
	}
}
