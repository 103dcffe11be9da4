/*
 * Checks the two fields when login is tapped. It shows a toast prompt for the first empty field,
 * or else starts a login through Login.doLogin.
 */
package com.solnomex.account;

import android.view.View;

import com.solnomex.utils.ResourceHelper;

class LoginButtonListener implements View.OnClickListener {

	LoginButtonListener(Login login) {
		owner = login;
	}
	final Login owner;

	public void onClick(View view) {
		// Copies the trimmed text into the owner's fields. The username is checked first, so with
		// both fields empty only the ml_tt_login_2 prompt appears.
		owner.Login_name = owner.edt_username.getText().toString().trim();
		owner.Login_password = owner.edt_psw.getText().toString().trim();
		if ((owner.Login_name == null) || ("".equals(owner.Login_name))) {
			owner.SendToHandler(10, owner.getString(ResourceHelper.getIdentifier(owner, "R.string.ml_tt_login_2")));
		} else if ((owner.Login_password == null)
				|| ("".equals(owner.Login_password))) {
			owner.SendToHandler(10, owner.getString(ResourceHelper.getIdentifier(owner, "R.string.ml_tt_login_3")));
		} else {
			owner.doLogin(owner.Login_name, owner.Login_password);
		}
	}
}
