package com.melredor.sdk;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
	final MLSDK sdk;
	final String message;

	ToastRunnable(MLSDK paramMLSDK, String paramString) {
		this.sdk = paramMLSDK;
		this.message = paramString;
	}

	public final void run() {
		// Duration 1 is Toast.LENGTH_LONG. It must run on the UI thread.
		Toast.makeText(this.sdk.activity, this.message, 1).show();
	}
}
