package com.solnomex.account;

import android.content.Intent;
import android.view.View;

/**
 * The user agreement: ServiceGame.
 */
class Login$7 implements View.OnClickListener {

	Login$7(Login login) {
		owner = login;
	}
	final Login owner;

	public void onClick(View paramView) {
		owner.startActivity(new Intent(owner, ServiceGame.class));
	}
}
