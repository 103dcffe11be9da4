package com.melredor.sdk;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
	final MLSDK sdk;
	final String message;

	ToastRunnable(MLSDK sdk, String message) {
		this.sdk = sdk;
		this.message = message;
	}

	public final void run() {
		// It must run on the UI thread.
		Toast.makeText(this.sdk.activity, this.message, Toast.LENGTH_LONG).show();
	}
}
