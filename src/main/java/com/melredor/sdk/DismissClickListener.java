/*
 * Dialog button handler that only dismisses the dialog; the stored MLSDK reference is never read.
 */
package com.melredor.sdk;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener{
	final MLSDK sdk;

	DismissClickListener(MLSDK sdk) {
		this.sdk = sdk;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
