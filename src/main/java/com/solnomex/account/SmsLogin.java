/*
 * Runs a phone-number login screen that requests an SMS verification code and then signs in with
 * that code. getPhoneVcode and smsLogin check the input and post signed requests on worker
 * threads. They pass the replies by message code to the main-thread handler, which routes them to
 * getVcodeFinish or smsPhongLoginFinish, shows toasts or redraws the code button. A successful
 * code request starts a countdown thread that ticks the button once a second and, through bGeting,
 * blocks new requests until it ends. onDestroy saves the remaining time to the AccountInfo
 * preferences and onCreate resumes it, and a successful login stores its token and flags there
 * before notifying the login callback.
 */
package com.solnomex.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.solnomex.utils.HttpProxy;
import com.solnomex.utils.ResourceHelper;
import com.melredor.MLBaseActivity;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.utils.MLHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsLogin extends MLBaseActivity
{
	
	/**
	 * True while a countdown runs. It is set inside the countdown thread and cleared only by
	 * ShowBtnState when a tick reaches zero. It makes getPhoneVcode and setVcodeBtnState return
	 * early and tells onDestroy to save the remaining time.
	 */
	boolean		bGeting;
	
	/**
	 * Seconds left in the current countdown: the countdown thread decrements it, and onDestroy
	 * reads it on the main thread to compute the saved deadline.
	 */
	int			leftTimes;
	
	/**
	 * The AccountInfo preferences, opened in onCreate; they hold the countdown deadline and the
	 * data written after a successful code login.
	 */
	SharedPreferences	preferences;
	
	/**
	 * Wraps a code and a string in a Message so worker threads can reach the UI thread. The codes
	 * used here are 10 for a toast, 14 for a countdown tick, 16 for the code-request reply and 20
	 * for the login reply; 11 and 12 land in the handler's default branch.
	 */
	final void SendToHandler(int what, String obj)
	{
		Message message = new Message();
		message.what = what;
		message.obj = obj;
		if (handler != null)
			handler.sendMessage(message);
	}
	
	/**
	 * Redraws the code button for one countdown tick. A positive count shows the formatted
	 * remaining-time label on the alternate background, and zero restores the normal label and
	 * clears bGeting, which is what lets a new code be requested.
	 */
	final void ShowBtnState(int times)
	{
		if (times > 0)
		{
			String str = String.format(getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_left_times")), times);
			btn_sms_getvcode.setBackgroundResource(ResourceHelper.getIdentifier(this, "R.drawable.sl_btn_get_vercode1"));
			btn_sms_getvcode.setTextColor(Color.rgb(255, 255, 255));
			btn_sms_getvcode.setText(str);
		}
		else
		{
			btn_sms_getvcode.setBackgroundResource(ResourceHelper.getIdentifier(this, "R.drawable.sl_btn_get_vercode"));
			btn_sms_getvcode.setText(getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_get_vercode")));
			bGeting = false;
		}
	}
	
	/**
	 * The user agreement page.
	 */
	final void ShowUserService()
	{
		startActivity(new Intent(this, ServiceGame.class));
	}
	
	/**
	 * 绑定事件
	 */
	private void bindEvent()
	{
		btn_sms_getvcode.setOnClickListener(OCL);
		btn_sms_login_sure.setOnClickListener(OCL);
		btn_user_service.setOnClickListener(OCL);
		btn_sms_reg_phone.setOnClickListener(OCL);
		btn_sms_backto_login.setOnClickListener(OCL);
	}
	
	/**
	 * One listener for every button. On each click it resolves each layout id by name through
	 * ResourceHelper and compares it with the clicked view's id.
	 */
	private View.OnClickListener	OCL	= new View.OnClickListener() {
		
		@Override
		public void onClick(View view)
		{
			int id = view.getId();
			/* 点击获取验证码 */
			if (id == ResourceHelper.getIdentifier(SmsLogin.this, "R.id.sms_btn_getVcode"))
			{
				getPhoneVcode();
			}
			/* 点击输入验证码登录 */
			else if (id == ResourceHelper.getIdentifier(SmsLogin.this, "R.id.btn_sms_submit"))
			{
				smsLogin();
			}
			/* 点击用户服务协议 */
			else if (id == ResourceHelper.getIdentifier(SmsLogin.this, "R.id.btn_user_service"))
			{
				ShowUserService();
			}
			/* 点击手机快速注册 */
			else if (id == ResourceHelper.getIdentifier(SmsLogin.this, "R.id.btn_sms_phong_login"))
			{
				// Unlike the back-to-login branch, this one leaves this activity running.
				MLAccount.showPage("phoneReg", MLAccount.type_phone);
			}
			/* 注册页转换为账号登录 */
			else if (id == ResourceHelper.getIdentifier(SmsLogin.this, "R.id.btn_sms_backto_login"))
			{
				// Finishing returns to the screen that started this one; besides a successful
				// login this is the way out, since onKeyDown swallows the back key.
				finish();
			}
		}
	};
	
	/**
	 * Handles the code-request reply on the UI thread. Result 200 starts a 60-second countdown,
	 * and the server's msg is toasted for every parsed reply that has one. Unparsable text or a
	 * missing result key is only printed to the stack trace, so the user sees nothing, though a
	 * 200 reply without msg still starts the countdown.
	 */
	final void getVcodeFinish(String result)
	{
		int nResult = 0;
		JSONObject jsonobj;
		try
		{
			jsonobj = new JSONObject(result);
			nResult = jsonobj.getInt("result");
			if (nResult == 200)
			{
				// With 60 the thread posts 59 at once, then one lower value per second, so the 0
				// that resets the button arrives about 59 seconds later.
				setVcodeBtnState(60);
			}
			SendToHandler(10, jsonobj.getString("msg"));
			
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Finds the inputs and buttons by resource name; it must run after setContentView, or
	 * findViewById returns null for each.
	 */
	private void initData()
	{
		edt_sms_username = (TextView) findViewById(ResourceHelper.getIdentifier(this, "R.id.edt_sms_username"));
		edt_sms_vcode = (TextView) findViewById(ResourceHelper.getIdentifier(this, "R.id.edt_sms_vcode"));
		btn_sms_getvcode = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.sms_btn_getVcode"));
		btn_sms_login_sure = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_sms_submit"));
		btn_user_service = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_user_service"));
		btn_sms_reg_phone = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_sms_phong_login"));
		btn_sms_backto_login = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_sms_backto_login"));
		
	}
	
	/**
	 * Starts a background countdown of times seconds unless one is running. Each pass decrements
	 * leftTimes, posts it as code 14 and sleeps one second. For times 3 it posts 2 at once, 1 a
	 * second later and 0 at two seconds, and that 0 resets the button.
	 */
	private void setVcodeBtnState(final int times)
	{
		if (bGeting)
			return;
		new Thread() {
			public void run()
			{
				leftTimes = times;
				bGeting = true;
				while (leftTimes > 0)
				{
					leftTimes--;
					SendToHandler(14, Integer.toString(leftTimes));
					SystemClock.sleep(1000);
				}
				
			}
		}.start();
		
	}
	
	/**
	 * Handles the login reply on the UI thread. On result 200 it adds loginType phone to the data
	 * object and saves the refresh token, the auto-login flag, flag2 and the login type. It then
	 * passes that same data object, tag included, to the callback's onSuccess and closes the
	 * screen. Other results go to onFailure with the code, and the server's msg is toasted. A
	 * missing data or refreshToken key throws before anything is saved or reported, and the
	 * exception is only printed.
	 */
	final void smsPhongLoginFinish(String result)
	{
		int nResult = 0;
		JSONObject jsonobj;
		try
		{
			jsonobj = new JSONObject(result);
			nResult = jsonobj.getInt("result");
			if (nResult == 200)
			{
				JSONObject dataobj = jsonobj.getJSONObject("data");
				dataobj.put("loginType", "phone");
				preferences.edit().putString("refreshToken", dataobj.getString("refreshToken")).commit();
				preferences.edit().putBoolean("bAutoLogin", true).commit();
				preferences.edit().putBoolean("flag2", true).commit();
				preferences.edit().putString("loginType", "phone").commit();
				if (MelreDor.getLoginCallback() != null)
					MelreDor.getLoginCallback().onSuccess(jsonobj.getJSONObject("data"));
				finish();
			}
			else
			{
				if (MelreDor.getLoginCallback() != null)
					MelreDor.getLoginCallback().onFailure(nResult);
				SendToHandler(10, jsonobj.getString("msg"));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Requests an SMS code for the trimmed phone field; it returns early while a countdown is
	 * active, and an empty field gives a toast. The POST runs on a new thread: on success the raw
	 * reply goes to the handler as code 16 for getVcodeFinish, and on transport failure an error
	 * toast is posted instead.
	 */
	protected void getPhoneVcode()
	{
		if (bGeting)
			return;
		final String username = edt_sms_username.getText().toString().trim();
		if (TextUtils.isEmpty(username))
		{
			SendToHandler(10, getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_login_12")));
			return;
		}
		
		new Thread() {
			public void run()
			{
				Map<String, String> params = new HashMap<String, String>();
				params.put("channelId", Integer.toString(MLSDK.getInstance().getCurrChannel()));
				params.put("sendTo", username);
				params.put("sysType", "Login");
				Map<String, String> header = MLHttpUtils.getHeaderParams();
				// The signature covers the params and base headers before X-App-Sign is added, so
				// the signature header is not part of what it signs.
				String sign = MLHttpUtils.Sign(params, header, MLSDK.getInstance().getAppKey());
				header.put("X-App-Sign", sign);
				SendToHandler(11, getString(ResourceHelper.getIdentifier(SmsLogin.this, "R.string.ml_tt_login_13")));
				if (HttpProxy.sendPost(HttpProxy.getLoginUrl() + "/SendVerifyCode", params, header))
				{
					SendToHandler(16, HttpProxy.getResult());
				}
				else
				{
					SendToHandler(10, getString(ResourceHelper.getIdentifier(SmsLogin.this, "R.string.ml_tt_login_10")));
					leftTimes = 1;
				}
				SendToHandler(12, null);
			}
		}.start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getIdentifier(this, "R.layout.sl_tt_sms_login"));
		preferences = getSharedPreferences("AccountInfo", Context.MODE_PRIVATE);
		// initData needs the layout set above, and bindEvent needs the fields initData fills, so
		// this order is required.
		initData();
		bindEvent();
		// The stored value is an absolute deadline in milliseconds: a deadline 25,000 ms ahead
		// gives a 25-second countdown, while the default 0 or a past deadline gives a non-positive
		// value and no countdown.
		long nCodeTime = preferences.getLong("vCodeLeftTime", 0) - System.currentTimeMillis();
		if (nCodeTime > 0)
		{
			setVcodeBtnState((int) nCodeTime / 1000);
		}
		
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Stores the deadline as now plus the remaining seconds, so 42 seconds left saves now +
		// 42000 ms. Storing 0 when no countdown runs keeps the next instance from starting one.
		if (bGeting)
		{
			preferences.edit().putLong("vCodeLeftTime", System.currentTimeMillis() + leftTimes * 1000).commit();
		}
		else
		{
			preferences.edit().putLong("vCodeLeftTime", 0).commit();
		}
	}
	
	/**
	 * The back key is reported as handled and so does nothing; every other key returns false
	 * without calling the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				return true;
		}
		
		return false;
	}
	
	/**
	 * Checks the phone field, then the code field, each empty one giving its own toast. It then
	 * posts userName, vcode and the channel to /VCodeLogin on a new thread. A completed request
	 * sends the raw reply as code 20 for smsPhongLoginFinish, and a transport failure sends code
	 * 10 with an error string.
	 */
	protected void smsLogin()
	{
		final String username = edt_sms_username.getText().toString().trim();
		final String vcode = edt_sms_vcode.getText().toString().trim();
		if (TextUtils.isEmpty(username))
		{
			SendToHandler(10, getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_login_14")));
			return;
		}
		if (TextUtils.isEmpty(vcode))
		{
			SendToHandler(10, getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_login_11")));
			return;
		}
		new Thread() {
			public void run()
			{
				Map<String, String> params = new HashMap<String, String>();
				params.put("channelId", Integer.toString(MLSDK.getInstance().getCurrChannel()));
				params.put("userName", username);
				params.put("vcode", vcode);
				Map<String, String> header = MLHttpUtils.getHeaderParams();
				String sign = MLHttpUtils.Sign(params, header, MLSDK.getInstance().getAppKey());
				header.put("X-App-Sign", sign);
				SendToHandler(11, getString(ResourceHelper.getIdentifier(SmsLogin.this, "R.string.ml_tt_login_9")));
				int msgType = 0;
				String msgData = "";
				if (HttpProxy.sendPost(HttpProxy.getLoginUrl() + "/VCodeLogin", params, header))
				{
					msgType = 20;
					msgData = HttpProxy.getResult();
				}
				else
				{
					msgType = 10;
					msgData = getString(ResourceHelper.getIdentifier(SmsLogin.this, "R.string.ml_tt_login_17"));
				}
				SendToHandler(msgType, msgData);
				SendToHandler(12, null);
			}
		}.start();
	}
	
	/**
	 * Built when the activity is constructed on the main thread, so the no-argument Handler binds
	 * to the main looper and every case runs where views may be touched. Codes 20 and 16 pass the
	 * raw JSON to their finish methods, 10 shows a long toast and 14 parses the tick count for
	 * ShowBtnState; any other code is ignored.
	 */
	Handler	handler	= new Handler() {
						
						@Override
						public void handleMessage(Message msg)
						{
							switch (msg.what)
							{
								/* 验证码登录结果 */
								case 20:
									smsPhongLoginFinish(msg.obj.toString());
									return;
								/* 获取验证码结果 */
								case 16:
									getVcodeFinish(msg.obj.toString());
									return;
								
								/* 提示信息 */
								case 10:
									Toast.makeText(SmsLogin.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
									break;
								
								/* 刷新倒计时按钮 */
								case 14:
									
									ShowBtnState(Integer.parseInt(msg.obj.toString()));
									break;
								
								default:
									break;
							}
						}
					};
					
	/**
	 * Filled by initData and null until it runs; the inputs are held as TextView because only
	 * getText is read.
	 */
	private TextView	edt_sms_username, edt_sms_vcode;
	Button				btn_sms_getvcode, btn_user_service, btn_sms_login_sure, btn_sms_reg_phone,
			btn_sms_backto_login;
			
}
