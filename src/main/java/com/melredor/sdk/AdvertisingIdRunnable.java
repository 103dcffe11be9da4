/*
 * Looks up the Google Play advertising ID and stores it on the shared MLSDK, also saving it in its
 * cache preferences when it is not empty. It then starts InitTask on MLSDK.executor.
 * Initialization starts whether or not the lookup succeeded.
 */
package com.melredor.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

final class AdvertisingIdRunnable implements Runnable {
	final MLSDK sdk;
	final Context context;

	AdvertisingIdRunnable(MLSDK sdk, Context context) {
		this.sdk = sdk;
		this.context = context;
	}

	public final void run() {
		// This stays empty if the lookup throws. The empty value is still stored on the SDK, but
		// nothing is written under "AdVertisingID".
		String advid = "";

		try {
			AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
			advid = adInfo.getId();
		} catch (Exception e) {
			Log.e(MLSDK.TAG, "error msg:" + e.getMessage());
		}
		this.sdk.advertisingId = advid;
		if (!TextUtils.isEmpty(this.sdk.advertisingId)) {
			this.sdk.cachePrefs.edit().putString("AdVertisingID", this.sdk.advertisingId).commit();
		}

		// The support flag is written as "true" on every run, including when the lookup failed.
		this.sdk.cachePrefs.edit().putString("isSupport_AdVertisingID", "true").commit();
		Log.e(MLSDK.TAG, "chadId:" + this.sdk.advertisingId);
		try {
			new InitTask(this.sdk).executeOnExecutor(MLSDK.executor, new Void[0]);
		} catch (Exception e) {
			Log.e(MLSDK.TAG, "init fail:" + e.getMessage());
		}
	}
}
