package com.solnomex.account;

import android.content.Intent;
import android.view.View;

/**
 * Forgotten password: FindPassword.
 */
class Login$6 implements View.OnClickListener {

	Login$6(Login login) {
		owner = login;
	}
	final Login owner;

	public void onClick(View paramView) {
		owner.startActivity(new Intent(owner, FindPassword.class));
	}
}
