package com.solnomex.account;

import android.content.Intent;
import android.view.View;

/**
 * Registration: GeneralRegist, whose result 15 Login.onActivityResult takes as a login.
 */
class Login$5 implements View.OnClickListener {

	Login$5(Login login) {
		owner = login;
	}
	final Login owner;

	public void onClick(View paramView) {
		owner.startActivityForResult(new Intent(owner, GeneralRegist.class), 0);
	}
}
