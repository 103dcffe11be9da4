package com.solnomex.account;

import android.view.View;

import com.solnomex.utils.ResourceHelper;

/**
 * "Auto-login" box (flag2).
 */
class Login$3 implements View.OnClickListener {

	Login$3(Login login) {
		owner = login;
	}
	final Login owner;

	public void onClick(View paramView) {
		owner.flag2 = !owner.flag2;
		owner.btn_select2.setBackgroundResource(ResourceHelper.getIdentifier(owner, owner.flag2 ? "R.drawable.sl_tt_check_2" : "R.drawable.sl_tt_check_1"));
		owner.preferences.edit().putBoolean("flag2", owner.flag2).commit();
	}
}
