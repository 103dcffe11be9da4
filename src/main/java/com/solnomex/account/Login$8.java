package com.solnomex.account;

import android.content.Intent;
import android.view.View;

/**
 * Login with an SMS code: SmsLogin.
 */
class Login$8 implements View.OnClickListener {

	Login$8(Login login) {
		owner = login;
	}
	final Login owner;

	public void onClick(View paramView) {
		owner.startActivity(new Intent(owner, SmsLogin.class));
	}
}
