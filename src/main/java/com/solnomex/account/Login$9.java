package com.solnomex.account;

import android.view.View;

/**
 * WeChat login.
 */
class Login$9 implements View.OnClickListener {

	Login$9(Login login) {
		owner = login;
	}
	final Login owner;

	public void onClick(View paramView) {
		owner.toWXLogin();
	}
}
