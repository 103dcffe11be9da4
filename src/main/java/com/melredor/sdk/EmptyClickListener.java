/*
 * Dialog button handler whose click does nothing; the MLSDK reference is kept but never read.
 */
package com.melredor.sdk;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {
	
	final MLSDK sdk;

	EmptyClickListener(MLSDK sdk) {
		this.sdk = sdk;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
