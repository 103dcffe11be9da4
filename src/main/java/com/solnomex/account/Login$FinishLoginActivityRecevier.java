package com.solnomex.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the Login screen on the broadcast Login.RECEIVER_ACTION_FINISH_LOGIN.
 */
class Login$FinishLoginActivityRecevier extends BroadcastReceiver {

	Login$FinishLoginActivityRecevier(Login login) {
		owner = login;
	}
	final Login owner;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Login.RECEIVER_ACTION_FINISH_LOGIN.equals(intent.getAction())) {
			owner.finish();
		}
	}
}
