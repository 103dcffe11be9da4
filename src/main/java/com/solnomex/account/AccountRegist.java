/*
 * Runs an account registration screen that reads a name, password and verification code, checks
 * them, and posts them to the login server's Register and SendVerifyCode endpoints on background
 * threads. Worker threads report back by posting numbered messages to a Handler on the UI thread,
 * which shows toasts, updates the code button's countdown, or handles the JSON reply. A successful
 * registration opens Login with the entered credentials. The remaining countdown is saved to
 * shared preferences when the activity is destroyed and resumed on create, so leaving the screen
 * does not reset the wait before another code can be requested.
 */
package com.solnomex.account;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.solnomex.utils.CustomDialog;
import com.solnomex.utils.HttpProxy;
import com.solnomex.utils.ResourceHelper;
import com.melredor.MLBaseActivity;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.utils.MLHttpUtils;
import com.melredor.sdk.utils.RSAUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class AccountRegist extends MLBaseActivity {

	Button mBackBtn;
	Button mAccountRegistBtn;
	Button mGetVcodeBtn;
	Button btn_user_service,btn_to_smsLogin;
	int registerType;
	/**
	 * Holds the name and plain-text password of the last successful Register post, which
	 * registerFinish forwards to Login.
	 */
	private String regUserName = "", regPassword = "";

	/**
	 * Seconds left in the code countdown; the countdown thread writes it and onDestroy reads it to
	 * save a deadline.
	 */
	int leftTimes;
	/**
	 * True while a countdown runs; it blocks getVcode and new countdowns, and only ShowBtnState
	 * clears it, when the count reaches 0.
	 */
	boolean bGeting;
	SharedPreferences preferences;
	LinearLayout layoutRes;
	
	private EditText edt_account_name;
	private EditText edt_account_pw;
	private EditText edt_account_vcode;	

	Dialog loadingDialog;

	private void BindEvent() {
		btn_user_service.setOnClickListener(OCL);
		btn_to_smsLogin.setOnClickListener(OCL);
		mAccountRegistBtn.setOnClickListener(OCL);
		mGetVcodeBtn.setOnClickListener(OCL);
		mBackBtn.setOnClickListener(OCL);
	}

	/**
	 * Resolves each view by resource name, so it must run after setContentView and before
	 * BindEvent, which dereferences these fields.
	 */
	private void InitCtrls() {
		layoutRes = (LinearLayout)findViewById(ResourceHelper.getIdentifier(this,"R.id.layout_account_reg"));
		btn_user_service = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_user_service"));
		btn_to_smsLogin = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_to_smsLogin"));
		mAccountRegistBtn = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_account_reg"));
		mGetVcodeBtn = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_getVcode"));
		
		edt_account_name = (EditText)findViewById(ResourceHelper.getIdentifier(this, "R.id.edt_account_name"));
		edt_account_pw = (EditText)findViewById(ResourceHelper.getIdentifier(this, "R.id.edt_account_pw"));		
		edt_account_vcode = (EditText)findViewById(ResourceHelper.getIdentifier(this, "R.id.edt_account_vcode"));
		
		mBackBtn = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_regbackto_login"));
		
	}

	/**
	 * Created with the activity, so it runs on the UI thread; codes 10 and 11 toast, 12 does
	 * nothing, 14 carries the countdown as a string, 15 and 16 carry server replies.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			case 10:
				ShowMessage((String) msg.obj);
				break;
			case 11:
				ShowMessage((String) msg.obj);
				break;
			case 12:
				break;
			case 13:
				ShowBtnState((Integer) msg.obj);
				break;
			case 14:
				ShowBtnState(Integer.parseInt((String) msg.obj));
				break;
			case 15:
				registerFinish((String) msg.obj);
				break;
			case 16:
				getVcodeFinish((String) msg.obj);				
			}
		}
	};

	/**
	 * Callable from any thread, because sendMessage only queues the message for the handler's
	 * thread.
	 */
	final void SendToHandler(int what, String msgstr) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = msgstr;
		if (handler != null) {
			handler.sendMessage(msg);
		}
	}

	final void ShowMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Any count above 0 shows the remaining seconds; 0 restores the normal label and clears
	 * bGeting, which lets getVcode run again.
	 */
	final void ShowBtnState(int count) {
		if (count > 0) {
			mGetVcodeBtn.setBackgroundResource(ResourceHelper
					.getIdentifier(this, "R.drawable.sl_btn_get_vercode1"));
			mGetVcodeBtn.setTextColor(Color.rgb(255, 255, 255));
			mGetVcodeBtn.setText(String.format(getString(ResourceHelper
					.getIdentifier(this, "R.string.ml_tt_left_times")), count));
		} else {
			mGetVcodeBtn.setBackgroundResource(ResourceHelper.getIdentifier(
					this, "R.drawable.sl_btn_get_vercode"));
			mGetVcodeBtn.setText(getString(ResourceHelper.getIdentifier(this,
					"R.string.ml_tt_get_vercode")));
			bGeting = false;
		}
	}

	/**
	 * Checks name, password and code in that order, and the first empty one shows its message and
	 * stops without any request.
	 */
	final void accountRegister() {

		final String userName = edt_account_name.getText().toString().trim();
		final String password = edt_account_pw.getText().toString().trim();
		final String vCode = edt_account_vcode.getText().toString().trim();
		
		if(userName==null||"".equals(userName)){
			SendToHandler(10, getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_login_2")));
			return;
		}
		
		if(password==null||"".equals(password)){
			SendToHandler(10, getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_login_3")));
			return;
		}
		
		if(vCode==null||"".equals(vCode)){
			SendToHandler(10, getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_login_11")));
			return;
		}
		
		new Thread() {
			@Override
			public void run() {
				
				Map<String, String> param = new HashMap<String, String>();
				param.put("channelId", Integer.toString(MLSDK.getInstance()
						.getCurrChannel()));
				param.put("userName", userName);
				// The password is sent RSA-encrypted with the SDK public key, while the plain
				// value is kept for Login.
				param.put("password",
						RSAUtils.encrypt(password, MLSDK.getInstance()
								.getPublicKey(), "utf-8"));
				param.put("vcode",vCode);

				Map<String, String> headerParams = MLHttpUtils
						.getHeaderParams();
				// The signature is computed only after every parameter is in the map, since Sign
				// is given the finished map.
				headerParams.put("X-App-Sign", MLHttpUtils.Sign(param,
						headerParams, MLSDK.getInstance().getAppKey()));

				// Shows a progress toast before the blocking post.
				SendToHandler(11, getString(ResourceHelper.getIdentifier(
						AccountRegist.this, "R.string.ml_tt_login_9")));

				if (HttpProxy.sendPost(HttpProxy.getLoginUrl()
						+ "/Register", param, headerParams)) {
					// registerType 2 tells registerFinish to pass the credentials sent here on to
					// Login.
					registerType = 2;
					regUserName = userName;
					regPassword = password;
					// Reads the reply right after sendPost reports success and hands it to the UI
					// thread.
					SendToHandler(15, HttpProxy.getResult());
				} else {
					SendToHandler(
							10,
							getString(ResourceHelper.getIdentifier(
									AccountRegist.this,
									"R.string.ml_tt_login_10")));
				}
				SendToHandler(12, null);
			}
		}.start();

	}

	/**
	 * Returns at once while a countdown is running, so the button cannot request a second code
	 * during the wait.
	 */
	final void getVcode() {

		if(bGeting){
			return;
		}
		
		final String userName = edt_account_name.getText().toString().trim();
		
		if(userName==null||"".equals(userName)){
			SendToHandler(10, getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_login_12")));
			return;
		}
		
		new Thread() {
			@Override
			public void run() {
				Map<String, String> param = new HashMap<String, String>();
				param.put("channelId", Integer.toString(MLSDK.getInstance()
						.getCurrChannel()));
				param.put("sendTo", userName);
				param.put("sysType", "Register");
				
				
				Map<String, String> headerParams = MLHttpUtils
						.getHeaderParams();
				headerParams.put("X-App-Sign", MLHttpUtils.Sign(param,
						headerParams, MLSDK.getInstance().getAppKey()));
		
				SendToHandler(11, getString(ResourceHelper.getIdentifier(
						AccountRegist.this, "R.string.ml_tt_login_13")));

				if (HttpProxy.sendPost(HttpProxy.getLoginUrl()
						+ "/SendVerifyCode", param, headerParams)) {
					SendToHandler(16, HttpProxy.getResult());
				} else {
					SendToHandler(
							10,
							getString(ResourceHelper.getIdentifier(
									AccountRegist.this,
									"R.string.ml_tt_login_10")));
					leftTimes = 1;
				}
				SendToHandler(12, null);
			}
		}.start();
	}

	/**
	 * A result of 200 starts a 60 second countdown; the server's msg is toasted whether or not it
	 * succeeded. A reply that is not JSON or lacks these keys is only printed.
	 */
	final void getVcodeFinish(String res){
		
		try {
			JSONObject jsonObj = new JSONObject(res);
			if (jsonObj.getInt("result") == 200) {
				setVcodeBtnState(60);
			}
			
			SendToHandler(10, jsonObj.getString("msg"));
			
		} catch ( JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * On result 200 it opens Login with the raw reply as regSucc plus the stored credentials,
	 * which stay empty unless registerType is 2; any other result toasts the server's msg.
	 */
	final void registerFinish(String res) {
		try {
			JSONObject jsonObj = new JSONObject(res);
			if (jsonObj.getInt("result") == 200) {
				String userName = "";
				String userPw = "";
				if(registerType == 2){
					userName = regUserName;
					userPw = regPassword;
				}
				
				Intent i = new Intent(AccountRegist.this, Login.class);
				i.putExtra("regSucc", res);
				i.putExtra("username", userName);
				i.putExtra("password", userPw);				
				startActivity(i);
				
				saveCurrentImage();
				return;
			}
			SendToHandler(10, jsonObj.getString("msg"));
		} catch ( JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Matches the clicked view's id against ids resolved by name; the SMS login branch also
	 * finishes this activity, while the service branch keeps it open.
	 */
	private View.OnClickListener OCL = new View.OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == ResourceHelper.getIdentifier(AccountRegist.this,
					"R.id.btn_regbackto_login")) {
				finish();
			}else if (v.getId() == ResourceHelper.getIdentifier(AccountRegist.this,
					"R.id.btn_getVcode")) {
				getVcode();
			}

			else if (v.getId() == ResourceHelper.getIdentifier(AccountRegist.this,
					"R.id.btn_account_reg")) {
				accountRegister();
			}else if (v.getId() == ResourceHelper.getIdentifier(AccountRegist.this,
					"R.id.btn_user_service")) {
				Intent intent = new Intent(AccountRegist.this,ServiceActivity.class);
				startActivity(intent);
			}else if (v.getId() == ResourceHelper.getIdentifier(AccountRegist.this,
					"R.id.btn_to_smsLogin")) {
				Intent intent = new Intent(AccountRegist.this,SmsLogin.class);
				startActivity(intent);
				finish();
			}
			
		}
	};


	/**
	 * Shows a dialog whose two buttons both only dismiss it.
	 */
	private void saveCurrentImage() {
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
		customBuilder.setPositiveButton(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		Dialog dialog = customBuilder.create();
		dialog.show();
	}

	/**
	 * Does nothing if a countdown is already running.
	 */
	private void setVcodeBtnState(final int leftTime) {

		if (bGeting) {
			return;
		}

		// counts down once per second, updating the button text
		new Thread() {
			public void run() {
				// bGeting is set inside the new thread, just after it starts rather than before
				// start returns.
				leftTimes = leftTime;
				bGeting = true;
				// From 60 it posts 59, 58 and so on down to 0, sleeping a second after each, and
				// the final 0 makes ShowBtnState reset the button.
				while (leftTimes > 0) {
					leftTimes--;
					SendToHandler(14, Integer.toString(leftTimes));
					SystemClock.sleep(1000);
				}
			};
		}.start();
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(ResourceHelper.getIdentifier(this, "R.layout.sl_tt_reg_account"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		preferences = getSharedPreferences("AccountInfo", Context.MODE_PRIVATE);
		InitCtrls();
		BindEvent();
		// The stored value is an absolute deadline in milliseconds, so a deadline 25,000 ms ahead
		// resumes a 25 second countdown, and a stored 0 gives a negative value and no countdown.
		long temp = preferences.getLong("vCodeLeftTime", 0)
				- System.currentTimeMillis();
		if (temp > 0) {
			setVcodeBtnState((int) temp / 1000);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SharedPreferences.Editor editor = preferences.edit();
		if (bGeting) {
			// Turns the seconds left into a deadline, so 40 seconds left stores now plus 40,000
			// ms; when no countdown runs it stores 0.
			long time = System.currentTimeMillis() + leftTimes * 1000;
			editor.putLong("vCodeLeftTime", time).commit();
		} else {
			editor.putLong("vCodeLeftTime", 0).commit();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and does nothing, so the back button is the way to leave; other
		// keys return false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}
}
