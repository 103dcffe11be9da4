/*
 * Runs on the main thread and turns the numbered messages from Login and LoginThread into toasts,
 * loading-dialog changes or a call to LoginFinish.
 */
package com.solnomex.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ml.utils.LoadingDialog;
import com.solnomex.utils.ResourceHelper;

class LoginHandler extends Handler {

	final Login owner;

	LoginHandler(Login login) {
		owner = login;
	}

	public void handleMessage(Message msg) {

		switch (msg.what) {

		// For codes 10 and 13, msg.obj must be non-null, or toString throws.
		case 10:// 错误提示消息
			Toast.makeText(owner, msg.obj.toString(), Toast.LENGTH_SHORT)
					.show();
			break;
		case 11:// 登陆进度框
			// Dismisses any earlier dialog first, so repeated logins never stack dialogs.
			if (owner.loadingDialog != null) {
				owner.loadingDialog.dismiss();
			}
			owner.loadingDialog = LoadingDialog.createLoadingDialog(owner, owner.getString(ResourceHelper.getIdentifier(owner, "R.string.ml_tt_login_1")), null, null);
			owner.loadingDialog.show();
			break;
		case 12:// 取消进度框
			if ((owner.loadingDialog != null) && (owner.loadingDialog.isShowing())) {
				owner.loadingDialog.dismiss();
			}
			break;
		case 13:// 账号登录完成
			owner.LoginFinish(msg.obj.toString());
			break;
		default:
			break;
		}
	}

}
