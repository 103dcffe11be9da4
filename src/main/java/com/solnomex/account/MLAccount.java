/*
 * Static entry point that starts an account activity on top of the activity MLSDK holds.
 */
package com.solnomex.account;

import android.app.Activity;
import android.content.Intent;

import com.melredor.sdk.MLSDK;

/**
 * Opens the legacy account pages by name over the SDK's activity.
 */
public class MLAccount {
	public static final int type_phone = 1;

	/**
	 * "phoneReg": registration of a phone account with an SMS code (AccountRegist), the only
	 * account type it registers.
	 */
	public static void showPage(String page, int type) {
		Activity activity = MLSDK.getInstance().getContext();
		// Any other page name or type does nothing.
		if ("phoneReg".equals(page) && type == type_phone) {
			activity.startActivity(new Intent(activity, AccountRegist.class));
		}
	}
}
