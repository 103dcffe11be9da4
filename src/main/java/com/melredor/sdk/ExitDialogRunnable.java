package com.melredor.sdk;

import android.app.AlertDialog;

final class ExitDialogRunnable implements Runnable {
	final MLSDK sdk;

	ExitDialogRunnable(MLSDK paramMLSDK) {
		this.sdk = paramMLSDK;
	}

	public final void run() {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(MLSDK.getInstance().getContext());
		localBuilder.setTitle(this.sdk.pingTitle);
		localBuilder.setMessage(this.sdk.pingMessage);
		localBuilder.setPositiveButton(this.sdk.pingButtonRes, new ExitDialogClickListener(this));
		// Not cancelable, so the only way out is the button.
		localBuilder.setCancelable(false);
		localBuilder.show();
	}
}
