/*
 * Activity for changing the password. onCreate prefills the saved user name and wires a back
 * button and a submit button; submit checks the three trimmed fields and starts a
 * PasswordChangeThread. UI work goes through handler messages, keyed by code. A code-17 reply is
 * parsed by changeFinish, which toasts the server's message and closes the screen on success.
 */
package com.solnomex.account;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ml.utils.LoadingDialog;
import com.solnomex.utils.ResourceHelper;
import com.melredor.MLBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Password change (layout sl_tt_pw_modify): user name, old and new password, sent by
 * PasswordChangeThread.
 */
public class MotifyPassword extends MLBaseActivity {
	EditText edt_username, edt_old_pw, edt_new_pw;
	/**
	 * Only one is shown at a time, because code 11 dismisses the old dialog before showing a new
	 * one.
	 */
	Dialog loadingDialog;

	/**
	 * 10 toast, 11 loading dialog, 12 hide it, 17 the server's reply.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Codes 10, 11 and 17 call toString on msg.obj, so for them obj must not be null.
			switch (msg.what) {
			case 10:
				Toast.makeText(MotifyPassword.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 11:
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				loadingDialog = LoadingDialog.createLoadingDialog(MotifyPassword.this, msg.obj.toString(), null, null);
				loadingDialog.show();
				break;
			case 12:
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				break;
			case 17:
				changeFinish(msg.obj.toString());
				break;
			}
		}
	};

	final void SendToHandler(int what, String obj) {
		// A fresh Message is made for each call, with the text carried in obj.
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		if (handler != null) {
			handler.sendMessage(msg);
		}
	}

	/**
	 * Shows the server's msg; on result 200 the screen closes.
	 */
	final void changeFinish(String res) {
		try {
			// A reply that is not JSON, or lacks msg or result, ends in the catch with nothing
			// shown.
			JSONObject obj = new JSONObject(res);
			SendToHandler(10, obj.getString("msg"));
			// The message is toasted whatever the result; only 200 closes the screen.
			if (obj.getInt("result") == 200) {
				finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getIdentifier(this, "R.layout.sl_tt_pw_modify"));
		edt_username = (EditText) findViewById(ResourceHelper.getIdentifier(this, "R.id.edt_modify_username"));
		edt_old_pw = (EditText) findViewById(ResourceHelper.getIdentifier(this, "R.id.edt_modify_oldpw"));
		edt_new_pw = (EditText) findViewById(ResourceHelper.getIdentifier(this, "R.id.edt_modify_newpw"));
		// Prefilled from the AccountInfo preferences' username, or empty when none is saved.
		edt_username.setText(getSharedPreferences("AccountInfo", MODE_PRIVATE).getString("username", ""));
		((Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_modify_back"))).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		((Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_modify_submit"))).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String username = edt_username.getText().toString().trim();
				String oldPw = edt_old_pw.getText().toString().trim();
				String newPw = edt_new_pw.getText().toString().trim();
				// The checks run in order, so an empty user name is reported before empty
				// passwords.
				if ("".equals(username)) {
					SendToHandler(10, getString(ResourceHelper.getIdentifier(MotifyPassword.this, "R.string.ml_tt_login_14")));
				} else if ("".equals(oldPw) || "".equals(newPw)) {
					SendToHandler(10, getString(ResourceHelper.getIdentifier(MotifyPassword.this, "R.string.ml_tt_login_15")));
				} else {
					// Started as a separate thread, so the click handler returns at once.
					new PasswordChangeThread(MotifyPassword.this, username, oldPw, newPw).start();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissed here so the dialog's window does not outlive the activity.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
}
