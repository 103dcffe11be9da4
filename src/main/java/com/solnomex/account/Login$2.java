package com.solnomex.account;

import android.view.View;

import com.solnomex.utils.ResourceHelper;

/**
 * "Remember password" box (flag1). Clearing it also clears auto-login (flag2), which needs the
 * saved password.
 */
class Login$2 implements View.OnClickListener {

	Login$2(Login login) {
		owner = login;
	}
	final Login owner;

	public void onClick(View paramView) {
		owner.flag1 = !owner.flag1;
		owner.btn_select1.setBackgroundResource(ResourceHelper.getIdentifier(owner, owner.flag1 ? "R.drawable.sl_tt_check_2" : "R.drawable.sl_tt_check_1"));
		owner.preferences.edit().putBoolean("flag1", owner.flag1).commit();
		if (!owner.flag1) {
			owner.flag2 = false;
			owner.btn_select2.setBackgroundResource(ResourceHelper.getIdentifier(owner, "R.drawable.sl_tt_check_1"));
			owner.preferences.edit().putBoolean("flag2", false).commit();
		}
	}
}
