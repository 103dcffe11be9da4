/*
 * Shows a non-cancellable alert built from the SDK's pingTitle, pingMessage and pingButtonRes. Its
 * one button is handled by ExitDialogClickListener, so the user can only leave through that
 * button.
 */
package com.melredor.sdk;

import android.app.AlertDialog;

final class ExitDialogRunnable implements Runnable {
	final MLSDK sdk;

	ExitDialogRunnable(MLSDK sdk) {
		this.sdk = sdk;
	}

	public final void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MLSDK.getInstance().getContext());
		builder.setTitle(this.sdk.pingTitle);
		builder.setMessage(this.sdk.pingMessage);
		builder.setPositiveButton(this.sdk.pingButtonRes, new ExitDialogClickListener(this));
		builder.setCancelable(false);
		builder.show();
	}
}
