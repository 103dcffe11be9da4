/*
 * Static entry point for login. Login checks state saved in the "AccountMsg" preferences in order:
 * a pending terms screen, a notice screen that is still open, then a saved refresh token. Without
 * a usable token it opens LoginActivity. Otherwise autoLogin shows a loading dialog for three
 * seconds, and requestLogin then posts the token to AutoLogin on a worker thread. A 200 reply goes
 * to the listener's onSuccess, and any other outcome opens LoginActivity. The static flags
 * autoLogin and isAutoLogining coordinate the dialog, the request and repeated calls.
 */
package com.solnomex.account;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.solnomex.u8sdk.manlingsdk.SolnomexFacebookLoginSDK;
import com.solnomex.u8sdk.manlingsdk.SolnomexGoogleLoginSDK;
import com.solnomex.u8sdk.manlingsdk.util.LogUtil;
import com.solnomex.utils.HttpProxy;
import com.ml.utils.CusLoadingDialog;
import com.ml.utils.HWSdkUtils;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.utils.MLHttpUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HWGame {
	public static HWOnLoginListener loginCallBack;
	public static String skusStr;
	public static String google_web_client_id;
	public static String google_billing_public_key;
	public static  boolean autoLogin;
	public static boolean isAutoLogining;
	public static CusLoadingDialog loadingDialog;
	public static String login_type_jump;
	/**
	 * This field is only assigned in Login, so logout needs Login to have run first.
	 */
	public static SharedPreferences loginpreferences;

	public static void Login(Activity activity,HWOnLoginListener loginCallBack){
		HWGame.loginCallBack = loginCallBack;
		Log.e("HWGame","login");
		if (activity   == null) {
			Log.e("HWGame","activity is null");
			return;
		}

		// Quick repeated calls return at once, and so do calls made while an auto-login request is
		// running.
		if (HWSdkUtils.isFastClick()) {
			return;
		}
		if (isAutoLogining) {
			return;
		}

		loginpreferences = activity.getSharedPreferences("AccountMsg",
				activity.MODE_PRIVATE);
		login_type_jump = loginpreferences.getString("sdk_login_type", "");
		String showNotice = loginpreferences.getString("showHwNoticeActivity", "");
		String noticeState = loginpreferences.getString("HwNoticeActivity", "");
		String showServiceView = loginpreferences.getString("showServiceView", "");
		boolean serviceAgreed = loginpreferences.getBoolean("service", false);
		boolean praServiceAgreed = loginpreferences.getBoolean("praService", false);
		boolean fwServiceAgreed = loginpreferences.getBoolean("fwService", false);
		Log.d("MLSDK", "agreeService:" + serviceAgreed + "  praService:" + praServiceAgreed + "  fwService：" + fwServiceAgreed + "   showServiceView：" + showServiceView);
		// The terms screen shows only when the flag is "true", the main agreement is missing, and
		// the two other agreements are not both given. The flag is cleared first so the next call
		// does not show the screen again.
		if (showServiceView!=null&&showServiceView.equals("true") && !serviceAgreed) {
			if (!(praServiceAgreed && fwServiceAgreed)) {
				loginpreferences.edit().putString("showServiceView", "").commit();
				//打开用户服务条款与隐私条约  单独界面
				Intent intent = new Intent(activity, ServiceFirstActivity.class);
				activity.startActivity(intent);
				return;
			}
		}
		String data;
		// When the notice flag is set, the token is read from preferences instead of the SDK
		// cache, and the notice keys are cleared before login goes on.
		if (showNotice!= null && showNotice.equals("true")) {
			if (noticeState.equals("close")) { // 公告界面已关闭
				data = loginpreferences.getString("refreshToken", "");
				Log.d("MLSDK", "login_type_jump:close" + login_type_jump);
				loginpreferences.edit()
						.putString("HwNoticeActivity", "")
						.commit();
				loginpreferences.edit()
						.putString("showHwNoticeActivity", "")
						.commit();
				loginpreferences.edit()
						.putString("openLogin", "")
						.commit();
				if (data != null && data.length() > 5) {

				} else {
					startActivity(activity);
					return;
				}
			} else { // 公告界面尚未关闭，关闭后再打开登录
				// While the notice is still open, "openLogin" is set so that closing the notice
				// can start login. Nothing else happens on this call.
				loginpreferences.edit()
						.putString("openLogin", "true")
						.commit();
				return;
			}
		} else {
			data = MLSDK.getInstance().getCache("refreshToken");
			Log.d("MLSDK", "login_type_jump:" + login_type_jump);
			Log.d("MLSDK", "data length:" + (data == null ? 0 : data.length()));
			// A null token, or one of five characters or fewer, counts as no token. For example,
			// "abc" opens LoginActivity, while a six-character token goes on to auto-login.
			if (data != null && data.length() > 5) {

			} else {
				HWGame.autoLogin = false;
				startActivity(activity);
				return;
			}
		}

		HWGame.autoLogin = true;
		autoLogin(activity);
	}
	/**
	 * isAutoLogining stays false during the three-second wait. If the dialog is closed in that
	 * time, autoLogin is set to false and LoginActivity opens; requestLogin then sees autoLogin
	 * false and sends nothing.
	 */
	public static void autoLogin(final Activity activity){
		HWGame.isAutoLogining = false;
		MLSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				LogUtil.d("show login loading...");
				loadingDialog = new CusLoadingDialog(activity);
				loadingDialog.setCanceledOnTouchOutside(true);
				loadingDialog.setOnDialogCloseCallBack(new CusLoadingDialog.OnDialogCloseCallBack() {
					@Override
					public void onClose() {
						LogUtil.d("show login close loading...");
						if (!isAutoLogining) {
							autoLogin = false;
							startActivity(activity);
						}
					}
				});
				loadingDialog.show();
				// This Handler is created inside runOnMainThread, so the delayed task also runs on
				// the main thread. requestLogin then moves the network call to its own thread.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						if (loadingDialog!=null&&loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
						requestLogin(activity);
					}
				}, 3000);

			}
		});
	}
	/**
	 * Stores the given values in static fields. Login later replaces loginCallBack with the
	 * listener it is passed.
	 */
	public static void init(Activity activity,String google_web_client_id ,String google_billing_public_key,String skusStr,HWOnLoginListener loginCallBack){
		HWGame.loginCallBack = loginCallBack;
		HWGame.google_web_client_id  = google_web_client_id;
		HWGame.google_billing_public_key = google_billing_public_key ;
		HWGame.skusStr = skusStr;
	}
	/**
	 * Checks whether the class name of the top task's top activity contains LoginActivity's name.
	 * A missing context or any exception gives false.
	 */
	public static boolean isTopActivity() {
		boolean isTop = false;
		Activity context = MLSDK.getInstance().getContext();
		if (context == null)
			return false;
		try {
			ActivityManager am = (ActivityManager) MLSDK.getInstance().getContext()
					.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.RunningTaskInfo rti = am.getRunningTasks(1).get(0);

			ComponentName cn = rti.topActivity;
			Log.d("MLSDK", "isTopActivity = " + cn.getClassName());

			isTop = cn.getClassName().contains(
					"com.solnomex.account.LoginActivity");
			Log.d("MLSDK", "isTop = " + isTop);
		} catch (Exception e) {
		}
		return isTop;
	}
	/**
	 * Clears the saved login type and token in both preferences and the SDK cache. It then logs
	 * out of Facebook or Google when logintype names one of them. logintype must not be null.
	 */
	public static void logout(Activity activity,String logintype,final HWOnLoginListener loginCallBack){
		loginpreferences.edit().putString("sdk_login_type", "").commit();
		loginpreferences.edit().putString("refreshToken", "").commit();
		MLSDK.getInstance().setCache("refreshToken", "");
		if (logintype.equals("facebook")) {
			SolnomexFacebookLoginSDK.getInstance().logout();
		}
		else if (logintype.equals("google"))
		{
			SolnomexGoogleLoginSDK.getInstance().logout();
		}
	}

	/**
	 * The token sent is the one held in the SDK cache. isAutoLogining is true from the start of
	 * the request and is set back to false on every outcome that follows.
	 */
	public static void requestLogin(final Activity activity) {
		new Thread() {
			@Override
			public void run() {
				LogUtil.d("show login autoLogin ..." + autoLogin);
				if (!autoLogin) {
					return;
				}
				isAutoLogining = true;
				Map<String, String> dataParams = new HashMap<String, String>();
				dataParams.put("channelId",
						Integer.toString(HWSdkUtils.getCurrChannel()));
				dataParams.put("refreshToken",
						MLSDK.getInstance().getCache("refreshToken"));
				Map<String, String> headParams = MLHttpUtils.getHeaderParams();
				headParams.put(
						"X-App-Sign",
						MLHttpUtils.Sign(dataParams, headParams,
								HWSdkUtils.getAppKey()));

				boolean flag = HttpProxy.sendPost(HttpProxy.getLoginUrl()
						+ "/AutoLogin", dataParams, headParams);

				LogUtil.d("show login flag ..." + flag);
				String loginResult = HttpProxy.getResult();
				LogUtil.d("show login result length ..." + (loginResult == null ? 0 : loginResult.length()));

				if (flag) {
					try {
						JSONObject jObj = new JSONObject(
								HttpProxy.getResult());
						int result = jObj.getInt("result");
						HashMap<String, String> map = new HashMap<String, String>();

						if (result == 200) {
							JSONObject jData = jObj
									.getJSONObject("data");
							String refreshToken = jData
									.optString("refreshToken");
							isAutoLogining = false;

							// Every field of "data" is copied as a string, plus a "solnomex" marker
							// key for the listener.
							Iterator it = jData.keys();
							while (it.hasNext()) {
								String key = it.next().toString();
								map.put(key, jData.get(key).toString());
							}
							map.put("solnomex", "solnomex");
							// The returned token replaces the cached one, so the next auto-login
							// uses it. optString gives "" when the reply has no token.
							MLSDK.getInstance().setCache("refreshToken", refreshToken);
							if (loginCallBack != null) {
								loginCallBack.onSuccess(map);
							}

						} else {
							isAutoLogining = false;
							startActivity(activity);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						isAutoLogining = false;
						startActivity(activity);
					}
				} else {
					isAutoLogining = false;
					startActivity(activity);
				}
			}
		}.start();
	}
	/**
	 * runOnUiThread is needed because requestLogin calls this method from its worker thread.
	 */
	public static void startActivity(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
			}
		});

	}
}
