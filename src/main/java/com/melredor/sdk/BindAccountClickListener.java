/*
 * Dialog button handler that dismisses the dialog and opens SignUpActivity from the SDK's activity
 * in bind mode, which the "fromType" and "isBind" extras signal to that screen.
 */
package com.melredor.sdk;

import android.content.DialogInterface;
import android.content.Intent;

import com.solnomex.account.SignUpActivity;

final class BindAccountClickListener implements DialogInterface.OnClickListener{
	final MLSDK sdk;
	BindAccountClickListener(MLSDK sdk) {
		this.sdk = sdk;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		Intent intent = new Intent(this.sdk.activity, SignUpActivity.class);
		intent.putExtra("fromType", "BindUser");
		intent.putExtra("isBind", true);
		
		this.sdk.activity.startActivity(intent);
	}
}
