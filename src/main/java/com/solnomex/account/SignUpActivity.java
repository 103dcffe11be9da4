/*
 * Runs account sign-up, or binding a guest account to a real one, through two swipeable pages: one
 * for phone and one for email. Each page asks the server for a verification code, then submits
 * user name, code and RSA-encrypted password. Network calls run on plain background threads and
 * report back only through the main-thread handler using message codes: 10 toast, 11 show loading,
 * 12 hide loading, 14 countdown tick, 15 registration reply, 16 code reply. The code-resend
 * countdown is shared by both pages through leftTimes and bGetCodeing. Its end time is kept in the
 * AccountMsg preferences across restarts.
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
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solnomex.utils.HttpProxy;
import com.ml.searchview.SearchCountry;
import com.ml.utils.FontsUtil;
import com.ml.utils.HWCustomDialog;
import com.ml.utils.HWSdkUtils;
import com.ml.utils.KoStringUtils;
import com.ml.utils.LoadingDialog;
import com.ml.utils.ResourceHelper;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.utils.MLHttpUtils;
import com.melredor.sdk.utils.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends MLbaseActivity {

	public List<View> mViewList;
	/**
	 * The first button list is used by the phone page (including the country dropdown arrow
	 * mXLKBtn); the email buttons and the close button follow. Both checkbox buttons mirror the
	 * single agreeService flag.
	 */
	public Button mGetVcodeBtn, mNextPhoneBtn, hw_reg_email_visit_btn, mXLKBtn, mEmailNextBtn, mEmailVcodeBtn, mBackBtn,
			hw_reg_phone_visit_btn, hw_btn_email_service, hw_email_check, hw_btn_phone_service, hw_phone_check;
	public TextView edt_phone_area, mPhoneRegistTab, mEmailRegistTab;
	public ViewPager mViewPager;
	public ImageView mPhoneRegHintLine, mEmailRegHintLine;
	public EditText edt_phone_num, edt_phone_vcode, hw_reg_email_text, edt_email_num, edt_email_vcode, hw_reg_phone_text;
	public LinearLayout country_edit;
	public View mViewPhone, mViewEmail;
	/**
	 * Set to 1 (phone) or 2 (email) when a code is requested; ShowBtnState uses it to pick which
	 * button shows the countdown. It stays 0 until then.
	 */
	public int signUpType;
	/**
	 * Filled on the worker thread only after a successful registration post, then read in
	 * registFinish. The username is the bare phone number or email, without the country prefix.
	 */
	private String regUsername = "", regPassword = "";
	/**
	 * Seconds left on the resend countdown; decremented by the countdown thread and saved by
	 * onDestroy.
	 */
	public int leftTimes;
	public String activityFromType;
	public SharedPreferences preferences;
	/**
	 * xlkstate tracks the country dropdown arrow; cansee_* decide whether each password field
	 * shows plain text. bGetCodeing is true while a countdown runs and blocks new code requests
	 * and tab switches.
	 */
	public boolean xlkstate = true, cansee_email = false, cansee_phone = false, agreeService, bGetCodeing;
	public Dialog loadingDialog;
	/**
	 * num_jx holds the country number returned by the picker. While it is null, phone code
	 * requests and phone submissions are rejected.
	 */
	public String guestFlag,num_jx;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(ResourceHelper.getIdentifier(this, "R.layout.hw_signup"));

			// Both agreement flags are cleared on every create, so onResume turns agreement on
			// only if both have been set true again after this point.
			preferences = getSharedPreferences("AccountMsg", Context.MODE_PRIVATE);
			preferences.edit().putBoolean("isHwServiceFlag", false).commit();
			preferences.edit().putBoolean("isHwprivacyFlag", false).commit();

			// A guestFlag of "1" switches the screen and both requests to the bind-account flow,
			// the same as an sdk_login_type of Guest.
			guestFlag =MLSDK.getInstance().getCache("guestFlag");

			initLoginView();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		Intent intent = getIntent();
		if (intent != null && intent.getStringExtra("fromType") != null) {
			activityFromType = intent.getStringExtra("fromType");
		}

		// bindEvent must follow initLoginView, because it dereferences the views that
		// initLoginView looks up.
		bindEvent();

		// resume a verification code countdown that was still running when the activity was destroyed
		long lefttime = preferences.getLong("vCodeLeftTimeZC", 0l) - System.currentTimeMillis();
		if (lefttime > 0) {
			// The cast applies to lefttime before the division, so milliseconds become whole
			// seconds: 29500 ms left gives 29. After a restart signUpType is still 0, so neither
			// button's label changes during this resumed countdown, but the request and tab guards
			// still apply.
			setVcodeBtnState((int) lefttime / 1000);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stores an absolute end time rather than seconds left. For example, 42 seconds left at
		// destroy stores now + 42000 ms, which onCreate turns back into a remaining time. A
		// stopped countdown stores 0, so no countdown resumes.
		if (bGetCodeing) {
			preferences.edit().putLong("vCodeLeftTimeZC", System.currentTimeMillis() + 1000 * leftTimes).commit();
		} else {
			preferences.edit().putLong("vCodeLeftTimeZC", 0l).commit();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key always consumes the event. Screens opened from the bind flow just
			// close; otherwise the login screen is reopened first.
			if (activityFromType == null || !activityFromType.equals("BindUser")) {
				Intent intent = new Intent(this, BindLoginActivity.class);
				startActivity(intent);
				finish();
			}else{
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		boolean isHwServiceFlag = preferences.getBoolean("isHwServiceFlag", false);
		boolean isHwprivacyFlag = preferences.getBoolean("isHwprivacyFlag", false);
		// Agreement is only ever switched on here, never off, so a user who already ticked the box
		// keeps it ticked.
		if (isHwServiceFlag && isHwprivacyFlag) {
			agreeService = true;
		}
		if (agreeService) {
			hw_email_check.setBackgroundResource(ResourceHelper.getIdentifier(SignUpActivity.this, "R.drawable.hw_yy_bind_check_sel"));
			hw_phone_check.setBackgroundResource(ResourceHelper.getIdentifier(SignUpActivity.this, "R.drawable.hw_yy_bind_check_sel"));
		} else {
			hw_email_check.setBackgroundResource(ResourceHelper.getIdentifier(SignUpActivity.this, "R.drawable.hw_yy_bind_check_nor"));
			hw_phone_check.setBackgroundResource(ResourceHelper.getIdentifier(SignUpActivity.this, "R.drawable.hw_yy_bind_check_nor"));
		}

		// Android delivers onActivityResult before onResume, so this reset of the dropdown arrow
		// wins over any xlkstate the country picker returned.
		if (mXLKBtn != null) {
			xlkstate = true;
			mXLKBtn.setBackgroundResource(ResourceHelper.getIdentifier(SignUpActivity.this, "R.drawable.hw_yy_bind_zdk"));
		}
	}

	private void initLoginView() {
		mViewPager = (ViewPager) findViewById(ResourceHelper.getIdentifier(this, "R.id.reg_vPager"));
		mViewList = new ArrayList<View>();
		LayoutInflater inflater = getLayoutInflater();
		// The page layouts are inflated detached, so their widgets are found on the inflated
		// views, while tabs, hint lines and the close button come from the activity layout.
		mViewPhone = inflater.inflate(ResourceHelper.getIdentifier(SignUpActivity.this, "R.layout.hw_signup_phone"), null);
		mViewEmail = inflater.inflate(ResourceHelper.getIdentifier(SignUpActivity.this, "R.layout.hw_signup_email"), null);
		country_edit = (LinearLayout) mViewPhone.findViewById(ResourceHelper.getIdentifier(this, "R.id.country_edit"));
		mXLKBtn = (Button) mViewPhone.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_signup_xlk"));
		mGetVcodeBtn = (Button) mViewPhone.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_signup_getVcode"));
		mNextPhoneBtn = (Button) mViewPhone.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_signup_nextstep"));
		edt_phone_area = (TextView) mViewPhone.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_signup_area"));
		edt_phone_num = (EditText) mViewPhone.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_signup_phone_num"));
		edt_phone_vcode = (EditText) mViewPhone.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_signup_vcode"));
		hw_reg_phone_visit_btn = (Button) mViewPhone.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_signup_phone_visit"));
		hw_reg_phone_text = (EditText) mViewPhone.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_signup_phone_num_pwd"));
		hw_btn_phone_service=(Button) mViewPhone.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_btn_phone_service"));
		hw_phone_check=(Button) mViewPhone.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_phone_check"));

		hw_btn_email_service=(Button) mViewEmail.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_btn_email_service"));
		hw_email_check=(Button) mViewEmail.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_email_check"));
		hw_reg_email_text = (EditText) mViewEmail.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_signup_email_pwd"));
		hw_reg_email_visit_btn = (Button) mViewEmail.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_signup_email_visit"));
		mEmailNextBtn = (Button) mViewEmail.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_email_nextstep"));
		mEmailVcodeBtn = (Button) mViewEmail.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_sign_email_getVcode"));
		edt_email_num = (EditText) mViewEmail.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_signup_email_num"));
		edt_email_vcode = (EditText) mViewEmail.findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_signup_email_vcode"));
		mPhoneRegistTab = (TextView) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_signup_phone"));
		mEmailRegistTab = (TextView) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_signup_email"));
		mPhoneRegHintLine = (ImageView) findViewById(ResourceHelper.getIdentifier(this, "R.id.account_hint_line"));
		mEmailRegHintLine = (ImageView) findViewById(ResourceHelper.getIdentifier(this, "R.id.general_hint_line"));
		mBackBtn = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_signup_close"));

		setFonts();
		// Both flags start false, so both password fields open masked with the hidden-eye icon.
		if (cansee_phone) {
			hw_reg_phone_visit_btn.setBackgroundResource(ResourceHelper.getIdentifier(SignUpActivity.this, "R.drawable.hw_yy_bind_mm_xs"));
			hw_reg_phone_text.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			hw_reg_phone_visit_btn.setBackgroundResource(ResourceHelper.getIdentifier(SignUpActivity.this, "R.drawable.hw_yy_bind_mm_yc"));
			hw_reg_phone_text.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}

		if (cansee_email) {
			hw_reg_email_visit_btn.setBackgroundResource(ResourceHelper.getIdentifier(SignUpActivity.this, "R.drawable.hw_yy_bind_mm_xs"));
			hw_reg_email_text.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			hw_reg_email_visit_btn.setBackgroundResource(ResourceHelper.getIdentifier(SignUpActivity.this, "R.drawable.hw_yy_bind_mm_yc"));
			hw_reg_email_text.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}

		if (agreeService) {
			hw_email_check.setBackgroundResource(ResourceHelper.getIdentifier(SignUpActivity.this, "R.drawable.hw_yy_bind_check_sel"));
			hw_phone_check.setBackgroundResource(ResourceHelper.getIdentifier(SignUpActivity.this, "R.drawable.hw_yy_bind_check_sel"));
		} else {
			hw_email_check.setBackgroundResource(ResourceHelper.getIdentifier(SignUpActivity.this, "R.drawable.hw_yy_bind_check_nor"));
			hw_phone_check.setBackgroundResource(ResourceHelper.getIdentifier(SignUpActivity.this, "R.drawable.hw_yy_bind_check_nor"));
		}

		String type = preferences.getString("sdk_login_type", "");
		// In guest or bind mode the next-step buttons and tab titles get bind-account wording; the
		// page structure stays the same.
		if ((type != null && type.equalsIgnoreCase("Guest")) || guestFlag.equals("1")) {
			mEmailNextBtn.setText(getString(ResourceHelper.getIdentifier(SignUpActivity.this, "R.string.hw_yy_bind_account_tip")));
			mNextPhoneBtn.setText(getString(ResourceHelper.getIdentifier(SignUpActivity.this, "R.string.hw_yy_bind_account_tip")));
			mPhoneRegistTab.setText(getString(ResourceHelper.getIdentifier(SignUpActivity.this, "R.string.ml_hw_v_forget_phone_string")));
			mEmailRegistTab.setText(getString(ResourceHelper.getIdentifier(SignUpActivity.this, "R.string.ml_hw_v_forget_email_string")));
		}

		// Page order matters: index 0 must be the phone view and 1 the email view, matching the
		// tab handlers and onPageSelected.
		mViewList.add(mViewPhone);
		mViewList.add(mViewEmail);

		mViewPager.setAdapter(new ViewListAdapter(mViewList));
		mViewPager.setCurrentItem(0);
		mViewPager.setOnPageChangeListener(new PageChangeListener());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result code of 0x7d4 is handled; any other result leaves the area text and num_jx
		// unchanged. The data intent is read without a null check, so this code must come with
		// extras.
		if (resultCode == 0x7d4) {
			Bundle bundle = data.getExtras();
			bundle.getString("name");
			String namejx = bundle.getString("namejx");
			String num = bundle.getString("countrynum");
			xlkstate = bundle.getBoolean("xlkstate");
			if (xlkstate) {
				mXLKBtn.setBackgroundResource(ResourceHelper.getIdentifier(this, "R.drawable.hw_yy_bind_zdk"));
			}
			// The country number alone becomes num_jx, which is later prefixed to the phone
			// number. The label shows number and short name, for example "1 US".
			num_jx = num;
			String s = num + " " + namejx;
			edt_phone_area.setText(s);
		}
	}

	private void bindEvent() {
		mPhoneRegistTab.setOnClickListener(OCL);
		mEmailRegistTab.setOnClickListener(OCL);
		mBackBtn.setOnClickListener(OCL);
		country_edit.setOnClickListener(OCL);
		mGetVcodeBtn.setOnClickListener(OCL);
		mNextPhoneBtn.setOnClickListener(OCL);
		mEmailVcodeBtn.setOnClickListener(OCL);
		mEmailNextBtn.setOnClickListener(OCL);
		hw_reg_email_visit_btn.setOnClickListener(OCL);
		hw_reg_phone_visit_btn.setOnClickListener(OCL);
		hw_btn_email_service.setOnClickListener(OCL);
		hw_email_check.setOnClickListener(OCL);
		hw_btn_phone_service.setOnClickListener(OCL);
		hw_phone_check.setOnClickListener(OCL);
	}

	public View.OnClickListener OCL = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Clicks that HWSdkUtils.isFastClick reports as too quick are dropped before any
			// dispatch.
			if (HWSdkUtils.isFastClick()) {
				return;
			}
			// Dispatch compares view ids, so every bound view needs a distinct id in its layout.
			if (v.getId() == mPhoneRegistTab.getId()) {
				// While a countdown runs, tab taps are ignored, so the page showing the counting
				// button stays in front.
				if (bGetCodeing) {
					return;
				}
				mViewPager.setCurrentItem(0);
			} else if (v.getId() == mEmailRegistTab.getId()) {
				if (bGetCodeing) {
					return;
				}
				mViewPager.setCurrentItem(1);
			} else if (v.getId() == mBackBtn.getId()) {
				if (activityFromType != null && activityFromType.equals("BindUser")) {
					finish();
				} else {
					Intent intent = new Intent(SignUpActivity.this, BindLoginActivity.class);
					startActivity(intent);
					finish();
					overridePendingTransition(0, 0);
				}
			} else if (v.getId() == hw_reg_email_visit_btn.getId()) {
				if (!cansee_email) {
					cansee_email = true;
					hw_reg_email_visit_btn.setBackgroundResource(ResourceHelper.getIdentifier(SignUpActivity.this, "R.drawable.hw_yy_bind_mm_xs"));

					hw_reg_email_text.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					cansee_email = false;
					hw_reg_email_visit_btn.setBackgroundResource(ResourceHelper.getIdentifier(SignUpActivity.this, "R.drawable.hw_yy_bind_mm_yc"));

					hw_reg_email_text.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			} else if (v.getId() == hw_reg_phone_visit_btn.getId()) {
				if (!cansee_phone) {
					cansee_phone = true;
					hw_reg_phone_visit_btn.setBackgroundResource(ResourceHelper.getIdentifier(SignUpActivity.this, "R.drawable.hw_yy_bind_mm_xs"));

					hw_reg_phone_text.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					cansee_phone = false;
					hw_reg_phone_visit_btn.setBackgroundResource(ResourceHelper.getIdentifier(SignUpActivity.this, "R.drawable.hw_yy_bind_mm_yc"));

					hw_reg_phone_text.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			} else if (v.getId() == country_edit.getId()) {
				// The dropdown toggles: the first tap marks it open and starts the picker with
				// request code 1; the next tap only resets the arrow.
				if (xlkstate) {
					xlkstate = false;
					mXLKBtn.setBackgroundResource(ResourceHelper.getIdentifier(SignUpActivity.this, "R.drawable.hw_yy_bind_zdk_pre"));
					Intent intent = new Intent(SignUpActivity.this, SearchCountry.class);
					Bundle bundle = new Bundle();
					bundle.putString("type", "SignUp");
					intent.putExtras(bundle);
					startActivityForResult(intent, 1);
				} else {
					xlkstate = true;
					mXLKBtn.setBackgroundResource(ResourceHelper.getIdentifier(SignUpActivity.this, "R.drawable.hw_yy_bind_zdk"));
				}
			} else if (v.getId() == mGetVcodeBtn.getId()) {
				// The phone and email code buttons share one countdown, so either is refused while
				// any countdown runs.
				if (bGetCodeing) {
					return;
				}
				signUpType = 1;
				getVcode();
			} else if (v.getId() == hw_btn_email_service.getId()||v.getId() == hw_btn_phone_service.getId()) {
				Intent intent = new Intent(SignUpActivity.this, ServiceActivity.class);
				startActivity(intent);
			} else if (v.getId() == hw_email_check.getId()||v.getId() == hw_phone_check.getId()) {
				if (agreeService) {
					agreeService = false;
					hw_email_check.setBackgroundResource(ResourceHelper.getIdentifier(SignUpActivity.this, "R.drawable.hw_yy_bind_check_nor"));
					hw_phone_check.setBackgroundResource(ResourceHelper.getIdentifier(SignUpActivity.this, "R.drawable.hw_yy_bind_check_nor"));
				} else {
					agreeService = true;
					hw_email_check.setBackgroundResource(ResourceHelper.getIdentifier(SignUpActivity.this, "R.drawable.hw_yy_bind_check_sel"));
					hw_phone_check.setBackgroundResource(ResourceHelper.getIdentifier(SignUpActivity.this, "R.drawable.hw_yy_bind_check_sel"));
				}
				// The shared agreement state is also written under the "service" key each time it
				// toggles.
				preferences.edit().putBoolean("service", agreeService).commit();
			} else if (v.getId() == mNextPhoneBtn.getId()) {
				// Submission requires the agreement box; without it only a toast is queued through
				// the handler.
				if(agreeService){
					getComplete(1);
				}else{
					SendToHandler(10,
							getString(ResourceHelper.getIdentifier(SignUpActivity.this, "R.string.hw_yy_service_message")));
				}
			} else if (v.getId() == mEmailVcodeBtn.getId()) {
				if (bGetCodeing) {
					return;
				}
				signUpType = 2;
				getVcode();
			} else if (v.getId() == mEmailNextBtn.getId()) {
				if(agreeService){
					getComplete(2);
				}else{
					SendToHandler(10,
							getString(ResourceHelper.getIdentifier(SignUpActivity.this, "R.string.hw_yy_service_message")));
				}
			}
		}
	};
	/**
	 * The handler is created during activity construction on the main thread, so it binds to the
	 * main looper and its cases may touch views safely even when posted from worker threads.
	 */
	public Handler handler = new PageHandler();
	class PageHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 10:
					// Every message code except 12 reads msg.obj, so SendToHandler must pass a
					// non-null string for them.
					Toast.makeText(SignUpActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
					break;
				case 11:
					// Any previous loading dialog is dismissed before a new one is created, so at
					// most one stays referenced.
					if (loadingDialog != null) {
						loadingDialog.dismiss();
					}
					loadingDialog = LoadingDialog.createLoadingDialog(SignUpActivity.this, msg.obj.toString(), null, null);
					loadingDialog.show();
					break;
				case 12:
					if (loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
					break;
				case 14:
					// Tick values travel as strings and are parsed back here, for example "59"
					// becomes 59.
					ShowBtnState(Integer.parseInt(msg.obj.toString()));
					break;
				case 15:
					registFinish(msg.obj.toString());
					break;
				case 16:
					getVcodeFinish(msg.obj.toString());
					break;
			}
		};

	}

	private void SendToHandler(int whatCont, String info) {
		// A fresh Message is built on each call; if the handler field is null the message is
		// silently dropped.
		Message message = new Message();
		message.what = whatCont;
		message.obj = info;
		if (handler != null) {
			handler.sendMessage(message);
		}
	}

	private void errorToast(final String msg) {
		// Validation errors use a modal dialog with one dismiss button, unlike the toasts used for
		// server replies.
		HWCustomDialog.Builder builder = new HWCustomDialog.Builder(SignUpActivity.this, msg);
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
			}
		}, null);
		builder.createCommon().show();
	}

	/**
	 * aType 1 reads the phone page fields and 2 the email page. Any other value leaves all three
	 * strings empty and fails the first check.
	 */
	private void getComplete(int aType) {
		String username = "";
		String vcode = "";
		String password = "";
		if (aType == 1) {
			username = edt_phone_num.getText().toString().trim();
			vcode = edt_phone_vcode.getText().toString().trim();
			password = hw_reg_phone_text.getText().toString().trim();
		} else if (aType == 2) {
			username = edt_email_num.getText().toString().trim();
			vcode = edt_email_vcode.getText().toString().trim();
			password = hw_reg_email_text.getText().toString().trim();
		}

		// A phone user name needs the country number chosen in the picker.
		if (username == null || "".equals(username) || (aType == 1 && num_jx == null)) {
			errorToast(getString(ResourceHelper.getIdentifier(this, "R.string.hw_yy_login_2")));
			return;
		}

		if (vcode == null || "".equals(vcode)) {
			errorToast(getString(ResourceHelper.getIdentifier(this, "R.string.hw_yy_login_2")));
			return;
		}

		// A non-empty password must also pass KoStringUtils.isPwdTrue, otherwise the password rule
		// message is shown.
		if (password == null || "".equals(password)||!KoStringUtils.isPwdTrue(password)) {
			errorToast(getString(ResourceHelper.getIdentifier(this, "R.string.hw_yy_login_pass_toast")));
			return;
		} else {

			// Copies into finals so the worker thread sees the values taken on the main thread.
			final String uName = username;
			final String pWord = password;
			final String vCode = vcode;
			final int type = aType;

			new Thread() {
				@Override
				public void run() {
					String sdktype = preferences.getString("sdk_login_type", "");
					Map<String, String> params = new HashMap<String, String>();
					params.put("channelId", Integer.toString(HWSdkUtils.getCurrChannel()));
					if (type == 1) {
						// Phone user names are sent as country number, hyphen, number. For
						// example, num_jx "1" and "5550100" give "1-5550100".
						params.put("userName", num_jx+"-"+uName);
					} else {
						params.put("userName", uName);
					}

					// Only the password is RSA-encrypted with the SDK public key; the other fields
					// go as plain values.
					params.put("password", RSAUtils.encrypt(pWord, HWSdkUtils.getPublicKey(), "utf-8"));
					params.put("vcode", vCode);

					String sysType="Register";
					if ((sdktype != null && sdktype.equalsIgnoreCase("Guest"))||guestFlag.equals("1")) {
						String token=MLSDK.getInstance().getCache("accessToken");
						// When HWSdkUtils.isContainsChild reports true, the ext_accessToken cache
						// entry replaces the plain accessToken.
						if(HWSdkUtils.isContainsChild()){
							token=MLSDK.getInstance().getCache("ext_accessToken");
						}
						params.put("accessToken", token);
						params.put("sysType", "BindUser");
						sysType="BindUser";
					}
					// The chosen endpoint type is saved so registFinish, running later on the main
					// thread, knows whether this was a bind or a new registration.
					preferences.edit().putString("regType",sysType).commit();

					Map<String, String> header = MLHttpUtils.getHeaderParams();
					// The signature covers the params and headers as they are at this point, so
					// all params must be added before signing.
					String sign = MLHttpUtils.Sign(params, header, HWSdkUtils.getAppKey());
					header.put("X-App-Sign", sign);

					// Loading is shown before the blocking post, and message 12 hides it after
					// either outcome.
					SendToHandler(11, getString(ResourceHelper.getIdentifier(SignUpActivity.this, "R.string.hw_yy_login_9")));
					boolean success = HttpProxy.sendPost(HttpProxy.getLoginUrl() + "/"+sysType, params, header);
					if (success) {
						// These are set before message 15 is sent, and the handler runs messages
						// in order, so registFinish reads the values of this request.
						regUsername = uName;
						regPassword = pWord;
						SendToHandler(15, HttpProxy.getResult());
					} else {
						SendToHandler(10, getString(ResourceHelper.getIdentifier(SignUpActivity.this, "R.string.hw_yy_login_10")));
					}
					SendToHandler(12, null);
				}
			}.start();
		}
	}

	private void registFinish(String msg) {
		try {
			JSONObject obj = new JSONObject(msg);
			// Only a result of 200 counts as success. Any other result only toasts the server's
			// msg, and malformed JSON is just logged with no user message.
			if (obj.getInt("result") == 200) {
				// The credentials are the ones sent in the request, not read back from the form.
				String username = regUsername;
				String password = regPassword;

				SendToHandler(10, obj.getString("msg"));

				String regType=preferences.getString("regType", "");

				// A bind completes by clearing regType and the guest login type, then simply
				// closing; a new registration opens the login screen instead.
				if (regType .equalsIgnoreCase("BindUser")) {
					preferences.edit().putString("regType", "").commit();
					preferences.edit().putString("sdk_login_type", "").commit();
					finish();
				} else {
					Intent intent = new Intent(SignUpActivity.this, BindLoginActivity.class);
					Bundle bundle = new Bundle();
					// The login screen gets type 15, the raw server reply and the plain
					// credentials from this request in its extras.
					bundle.putInt("type", 15);
					bundle.putString("regSucc", msg);
					bundle.putString("username", username);
					bundle.putString("password", password);
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
					overridePendingTransition(0, 0);
				}
			} else {
				SendToHandler(10, obj.getString("msg"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void setVcodeBtnState(final int timeS) {
		// If a countdown is already running the call is ignored, so the restored and fresh
		// countdowns never run together.
		if (bGetCodeing) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				leftTimes = timeS;
				bGetCodeing = true;
				// For timeS 60 this posts 59, 58 … 0, about one second apart. The 0 tick makes
				// ShowBtnState restore the button, and the flag is cleared here once more after
				// the final sleep.
				while (leftTimes > 0) {
					leftTimes--;
					SendToHandler(14, Integer.toString(leftTimes));
					SystemClock.sleep(1000);
				}
				bGetCodeing = false;
			}
		}.start();
	}

	private void getVcode() {
		if (bGetCodeing) {
			return;
		}

		String username = "";
		if (signUpType == 1) {
			username = edt_phone_num.getText().toString().trim();
			// Phone codes need both a number and a picked country; each page has its own error
			// string.
			if (username == null || "".equals(username) || num_jx == null) {
				SendToHandler(10, getString(ResourceHelper.getIdentifier(this, "R.string.hw_yy_forgetmm_6")));
				return;
			}
		} else {
			username = edt_email_num.getText().toString().trim();
			if (username == null || "".equals(username)) {
				SendToHandler(10, getString(ResourceHelper.getIdentifier(this, "R.string.hw_yy_forgetmm_7")));
				return;
			}
		}

		final String un = username;
		final int type = signUpType;

		new Thread() {
			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("channelId", Integer.toString(HWSdkUtils.getCurrChannel()));
				if (type == 1) {
					params.put("sendTo", num_jx+"-"+un);
				} else {
					params.put("sendTo", un);
				}
				String sdktype = preferences.getString("sdk_login_type", "");

				// Unlike registration, the code request always sends sysType, using Register or
				// BindUser by the same guest test.
				String sysType="Register";
				if ((sdktype != null && sdktype.equalsIgnoreCase("Guest"))||guestFlag.equals("1") ) {
					sysType="BindUser";
				}
				params.put("sysType", sysType);


				Map<String, String> header = MLHttpUtils.getHeaderParams();
				String sign = MLHttpUtils.Sign(params, header, HWSdkUtils.getAppKey());
				header.put("X-App-Sign", sign);
				SendToHandler(11, getString(ResourceHelper.getIdentifier(SignUpActivity.this, "R.string.hw_yy_forgetmm_2")));
				// On success the raw reply goes to getVcodeFinish through message 16; no countdown
				// starts until the server answers 200.
				boolean success = HttpProxy.sendPost(HttpProxy.getLoginUrl() + "/SendVerifyCode", params, header);
				if (success) {
					SendToHandler(16, HttpProxy.getResult());
				} else {
					SendToHandler(10, getString(ResourceHelper.getIdentifier(SignUpActivity.this, "R.string.hw_yy_forgetmm_3")));
					leftTimes = 1;
				}
				SendToHandler(12, null);
			}
		}.start();

	}

	private void getVcodeFinish(String msg) {
		try {
			JSONObject obj = new JSONObject(msg);
			if (obj.getInt("result") == 200) {
				// Only a 200 reply starts the 60-second lockout; the server message is toasted in
				// both cases.
				setVcodeBtnState(60);
			} else {
				leftTimes = 1;
			}
			SendToHandler(10, obj.getString("msg"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void ShowBtnState(int lefttime) {
		// The countdown is drawn only on the button that matches signUpType, so a value other than
		// 1 or 2 updates neither button.
		if (signUpType == 1) {
			if (lefttime > 0) {
				mGetVcodeBtn.setTextColor(
						Color.parseColor(getString(ResourceHelper.getIdentifier(this, "R.color.hw_code_btn_press_color"))));
				// The countdown label is formatted from a resource string with the seconds as its
				// argument, for example 59.
				mGetVcodeBtn.setText(String.format(
						getString(ResourceHelper.getIdentifier(this, "R.string.hw_yy_forgetmm_4")), (int) lefttime));
			} else {
				mGetVcodeBtn.setTextColor(
						Color.parseColor(getString(ResourceHelper.getIdentifier(this, "R.color.hw_code_btn_normal_color"))));
				mGetVcodeBtn.setText(getString(ResourceHelper.getIdentifier(this, "R.string.hw_yy_signup_btn_vcode")));
				// Reaching 0 also clears the flag here on the main thread, so code requests reopen
				// as soon as the label resets.
				bGetCodeing = false;
			}
		} else if (signUpType == 2) {
			if (lefttime > 0) {
				mEmailVcodeBtn.setTextColor(
						Color.parseColor(getString(ResourceHelper.getIdentifier(this, "R.color.hw_code_btn_press_color"))));
				mEmailVcodeBtn.setText(String.format(
						getString(ResourceHelper.getIdentifier(this, "R.string.hw_yy_forgetmm_4")), (int) lefttime));
			} else {
				mEmailVcodeBtn.setTextColor(
						Color.parseColor(getString(ResourceHelper.getIdentifier(this, "R.color.hw_code_btn_normal_color"))));
				mEmailVcodeBtn.setText(getString(ResourceHelper.getIdentifier(this, "R.string.hw_yy_signup_btn_vcode")));
				bGetCodeing = false;
			}
		}
	}

	private void setFonts() {
		// Applies FontsUtil to the six input fields, the two passwords included.
		FontsUtil.setFonts(this, edt_phone_num);
		FontsUtil.setFonts(this, edt_phone_vcode);

		FontsUtil.setFonts(this, edt_email_num);
		FontsUtil.setFonts(this, edt_email_vcode);

		FontsUtil.setFonts(this, hw_reg_phone_text);
		FontsUtil.setFonts(this, hw_reg_email_text);

	}

	/**
	 * Pager adapter that hands out the prepared page views instead of inflating them; each view
	 * serves as its own page key.
	 */
	public class ViewListAdapter extends PagerAdapter {

		public List<View> views;

		public ViewListAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views.get(position));
		}

		@Override
		public int getCount() {
			// The count is fixed at 2 rather than taken from the list, so the list must always
			// hold the phone and email views.
			return 2;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Pages are added to the container at index 0 and returned as their own key, which is
			// why isViewFromObject compares by identity.
			container.addView(views.get(position), 0);

			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Position 1 is the email page; every other position is treated as the phone page and
			// moves the hint line under the phone tab.
			if (position == 1) {
				mPhoneRegHintLine.setVisibility(View.INVISIBLE);
				mEmailRegHintLine.setVisibility(View.VISIBLE);
			} else {
				edt_phone_num.setFocusable(true);
				mPhoneRegHintLine.setVisibility(View.VISIBLE);
				mEmailRegHintLine.setVisibility(View.INVISIBLE);
			}
		}
	}
}
