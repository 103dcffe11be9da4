/*
 * Registers itself in onCreate as the MLSDK listener, IronSource's rewarded-video listener and the
 * install-referrer listener, so every result comes back through its own callbacks and leaves
 * through send. Login, logout, exit, pay and the review screen are moved to the UI thread with
 * runOnUiThread, while the analytics and ad calls run on whatever thread calls them. Two fields
 * hold data the game can poll: lastPaymentData, written by pay results, and installReferrer,
 * filled once when the referrer service answers.
 */
package com.dream.studio;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.melredor.MLOrderTask;
import com.melredor.MelreDorPay;
import com.melredor.sdk.IScreenCapturerCallBack;
import com.melredor.sdk.MLInitResult;
import com.melredor.sdk.MLPayParams;
import com.melredor.sdk.MLPayResult;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MLSDKParams;
import com.melredor.sdk.MLUserExtraData;
import com.melredor.sdk.MelreDorListener;
import com.melredor.sdk.plugin.UMLUser;
import com.melredor.sdk.verify.MelreDorToken;
import com.solnomex.account.HWGame;
import com.solnomex.account.HWOnLoginListener;
import com.solnomex.u8sdk.manlingsdk.SolnomexGoogleLoginSDK;
import com.solnomex.u8sdk.manlingsdk.util.AnalyticUtil;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's main activity: starts the SDK, forwards the activity's life to it, carries out the
 * calls UnityBridgeApi hands over and passes the SDK's results to the game's scripts through
 * UnityPlayer.UnitySendMessage(GAME_OBJECT, method, message).
 */
public class GameActivity extends Activity implements MelreDorListener, RewardedVideoListener, InstallReferrerStateListener {
	private static final String TAG = "GameActivity";
	/**
	 * Every message goes to the Unity object of exactly this name; if the scene has no object so
	 * named, the game receives none of them.
	 */
	public static final String GAME_OBJECT = "MLSDKCallback";

	/**
	 * Null until onCreate sets it, so the TA methods must not be called before onCreate.
	 */
	private ThinkingAnalyticsSDK ta;
	private InstallReferrerClient referrerClient;
	/**
	 * Empty until the referrer service answers OK; it stays empty when the service fails.
	 */
	private String installReferrer = "";
	/**
	 * Written both by onResult for pay codes and by onPayResult, so it holds whichever pay result
	 * came last.
	 */
	private String lastPaymentData = "";

	// The account screens' result: a login goes to the SDK, which has the server check it.
	private final HWOnLoginListener loginListener = new HWOnLoginListener() {
		@Override
		public void onSuccess(HashMap<String, String> map) {
			// Code 4 is sent before the map goes on to MLSDK.onLoginResult, so the game sees the
			// success before anything onLoginResult sets off.
			MLSDK.getInstance().onResult(4, "login success");
			MLSDK.getInstance().onLoginResult(map);
		}

		@Override
		public void onFailure(HashMap<String, String> map) {
			// A map without "msg" yields the text "login fail null".
			MLSDK.getInstance().onResult(5, "login fail " + map.get("msg"));
		}

		@Override
		public void onPaySuccess() {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UnityBridgeApi.Init(this);
		DeviceUtils.setMainActivity(this);
		// The listener is set before init so that any result init reports reaches this activity's
		// callbacks.
		MLSDK.getInstance().setSDKListener(this);
		MLSDK.getInstance().init(this);
		MLSDK.getInstance().onCreate();

		// The SDK params are read only after init; TA_APP_ID, TA_SERVER_URL and IS_APP_KEY all
		// come from them.
		MLSDKParams params = MLSDK.getInstance().getSDKParams();
		ta = ThinkingAnalyticsSDK.sharedInstance(this, params.getString("TA_APP_ID"), params.getString("TA_SERVER_URL"));
		// The listener is registered before IronSource.init so no availability change is missed.
		IronSource.setRewardedVideoListener(this);
		IronSource.init(this, params.getString("IS_APP_KEY"));
		referrerClient = InstallReferrerClient.newBuilder(this).build();
		// The connection is asynchronous; the answer arrives in onInstallReferrerSetupFinished.
		referrerClient.startConnection(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each lifecycle method here calls super first and then forwards the same call, with the
		// same arguments, to MLSDK.
		MLSDK.getInstance().onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		MLSDK.getInstance().onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MLSDK.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MLSDK.getInstance().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		MLSDK.getInstance().onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MLSDK.getInstance().onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		MLSDK.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		MLSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		MLSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		MLSDK.getInstance().onSaveInstanceState(outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		MLSDK.getInstance().onConfigurationChanged(newConfig);
	}

	// The back key belongs to the game's scripts, so the activity is not closed here.
	@Override
	public void onBackPressed() {
		MLSDK.getInstance().onBackPressed();
	}

	// ---- the calls UnityBridgeApi hands over ----

	public void MLLogin() {
		// Login screens are shown on the UI thread; the outcome returns through loginListener, not
		// through this method.
		runOnUiThread(() -> HWGame.Login(this, loginListener));
	}

	public void MLLogout() {
		runOnUiThread(() -> {
			// Defaults to "" when no login type was stored.
			String loginType = getSharedPreferences("AccountMsg", MODE_PRIVATE).getString("sdk_login_type", "");
			// HWGame keeps its preferences only once its Login ran; it names the types in lower case.
			if (HWGame.loginpreferences != null) {
				HWGame.logout(this, loginType.toLowerCase(Locale.ROOT), null);
			}
			// These two run whether or not HWGame was logged out, so the user plugin and the SDK
			// get the logout in both cases.
			UMLUser.getInstance().logout();
			MLSDK.getInstance().onLogout();
		});
	}

	public void MLExit() {
		runOnUiThread(() -> {
			UMLUser.getInstance().exit();
			// When the user plugin does not support exit, the activity is finished here; when it
			// does, closing is left to the plugin's exit.
			if (!UMLUser.getInstance().isSupport("exit")) {
				finish();
			}
		});
	}

	/**
	 * The role comes from the last createRole/enterGame/upgrade event; the game's own order data
	 * travels in the extension, which the order request sends as orderExt.
	 */
	public void MLPay(String method, String describe, String order, int amount, String callbackUrl, int productNumber, String productId, String userId, int currencyType, String reserved) {
		MLPayParams params = new MLPayParams();
		params.setProductId(productId);
		params.setProductName(describe);
		params.setProductDesc(describe);
		params.setPrice(amount);
		params.setPayNotifyUrl(callbackUrl);
		// userId is the role id by default and is replaced just below when the stored role has a
		// roleId.
		params.setRoleId(userId);
		MLUserExtraData role = MLSDK.getInstance().getRoleData();
		if (role != null) {
			Map roleMap = role.getMapUserExtraData();
			if (roleMap.get("roleId") != null) {
				params.setRoleId((String) roleMap.get("roleId"));
			}
			// These are copied even when missing, so the order can carry a null role name, server
			// id or server name.
			params.setRoleName((String) roleMap.get("roleName"));
			params.setServerId((String) roleMap.get("serverId"));
			params.setServerName((String) roleMap.get("serverName"));
			try {
				// Integer.parseInt also throws NumberFormatException on null, so a missing
				// roleLevel is logged as "roleLevel:null" and the level is left unset.
				params.setRoleLevel(Integer.parseInt((String) roleMap.get("roleLevel")));
			} catch (NumberFormatException e) {
				Log.e(TAG, "roleLevel:" + roleMap.get("roleLevel"));
			}
		}
		try {
			JSONObject ext = new JSONObject();
			ext.put("method", method);
			ext.put("order", order);
			ext.put("productNumber", productNumber);
			ext.put("userId", userId);
			ext.put("currencyType", currencyType);
			ext.put("reserved", reserved);
			// For example the extension becomes
			// {"method":"m","order":"A1","productNumber":1,"userId":"u","currencyType":0,"reserved":"r"};
			// JSON key order is not fixed.
			params.setExtension(ext.toString());
		} catch (JSONException e) {
			// On failure no extension is set, and the pay still goes ahead.
			e.printStackTrace();
		}
		// The parameters are built on the calling thread; only the pay call moves to the UI
		// thread.
		runOnUiThread(() -> MelreDorPay.getInstance().pay(this, params));
	}

	public void TAReportEvent(String event, String properties) {
		// Properties that are not JSON are logged by toJson, and the event is still tracked with
		// no properties.
		ta.track(event, toJson(properties));
	}

	public void TATimeEvent(String event) {
		ta.timeEvent(event);
	}

	public void TAReportUser_Set(String key, Object value) {
		// Each user call sends a one-key object; for example TAReportUser_Add("coins", 5) sends
		// {"coins":5}.
		ta.user_set(pair(key, value));
	}

	public void TAReportUser_SetOnce(String key, Object value) {
		ta.user_setOnce(pair(key, value));
	}

	public void TAReportUser_Add(String key, Object value) {
		ta.user_add(pair(key, value));
	}

	public void TAReportLogin(String userId) {
		ta.login(userId);
	}

	public void ISLoadRewardAd() {
		// Load and show results come back through the RewardedVideoListener callbacks below.
		IronSource.loadRewardedVideo();
	}

	public void ISPlayRewardAd() {
		IronSource.showRewardedVideo();
	}

	public void OpenReview() {
		runOnUiThread(() -> SolnomexGoogleLoginSDK.getInstance().openGoogleFiveStar());
	}

	public void MLReportEvent(String event, String properties) {
		MLUserExtraData data = new MLUserExtraData();
		data.setParam("eventName", event);
		JSONObject json = toJson(properties);
		for (Iterator<String> it = json.keys(); it.hasNext(); ) {
			String key = it.next();
			// optString turns every value into text, so {"lv":3} is passed on as "3".
			data.setParam(key, json.optString(key));
		}
		UMLUser.getInstance().submitExtraData(data);
	}

	public void MLAdjustEvent(String event, String properties) {
		HashMap<String, Object> values = new HashMap<>();
		JSONObject json = toJson(properties);
		for (Iterator<String> it = json.keys(); it.hasNext(); ) {
			String key = it.next();
			// Values keep their JSON types here, unlike MLReportEvent, which makes them strings.
			values.put(key, json.opt(key));
		}
		AnalyticUtil.getInstance().reportEvent(event, values);
	}

	public void MLFirebaseEvent(String event, String properties) {
		Bundle bundle = new Bundle();
		JSONObject json = toJson(properties);
		for (Iterator<String> it = json.keys(); it.hasNext(); ) {
			String key = it.next();
			Object value = json.opt(key);
			// For {"lv":3,"gold":1.5,"ok":true}, lv goes in as the long 3, gold as the double 1.5
			// and ok as the string "true"; a JSON null becomes the string "null".
			if (value instanceof Integer || value instanceof Long) {
				bundle.putLong(key, ((Number) value).longValue());
			} else if (value instanceof Number) {
				bundle.putDouble(key, ((Number) value).doubleValue());
			} else {
				bundle.putString(key, String.valueOf(value));
			}
		}
		FirebaseAnalytics.getInstance(this).logEvent(event, bundle);
	}

	public String getLastPaymentData() {
		// "" until the first pay result arrives.
		return lastPaymentData;
	}

	// HWGame logs in by itself when a refresh token longer than 5 characters is cached.
	public boolean isAutoLogin() {
		String refreshToken = MLSDK.getInstance().getCache("refreshToken");
		// A null token, or one of five characters or fewer such as "12345", gives false; "abc123"
		// with six gives true.
		return refreshToken != null && refreshToken.length() > 5;
	}

	public String getInstallReferrerData() {
		// "" until the referrer service answers OK, so callers cannot tell not-yet from failed.
		return installReferrer;
	}

	private static JSONObject toJson(String properties) {
		try {
			// null, "" and text that fails to parse all give an empty object, so callers never get
			// null.
			return properties == null || properties.isEmpty() ? new JSONObject() : new JSONObject(properties);
		} catch (JSONException e) {
			Log.e(TAG, "properties are not JSON: " + properties);
			return new JSONObject();
		}
	}

	private static JSONObject pair(String key, Object value) {
		JSONObject json = new JSONObject();
		try {
			// JSONObject.put throws for NaN or infinite doubles; the object then comes back empty.
			json.put(key, value);
		} catch (JSONException e) {
			Log.e(TAG, "bad value for " + key);
		}
		return json;
	}

	private static void send(String method, String message) {
		UnityPlayer.UnitySendMessage(GAME_OBJECT, method, message);
	}

	// ---- MelreDorListener: the SDK's results go to the game ----

	// Results 10 (paid) and 11 (not paid) are pay results: they are kept, with the order they belong
	// to, the one MLOrderTask made and handed to the pay plugin (the game's MLPay or the web pay page).
	@Override
	public void onResult(int code, String msg) {
		boolean pay = code == 10 || code == 11;
		// A static field read at result time; when it is null, the result carries only code and
		// msg.
		MLPayParams order = MLOrderTask.payParams;
		JSONObject result = new JSONObject();
		try {
			result.put("code", code);
			result.put("msg", msg);
			// For example code 10 with an order gives
			// {"code":10,"msg":...,"orderId":...,"productId":...,"amount":...}.
			if (pay && order != null) {
				result.put("orderId", order.getOrderID());
				result.put("productId", order.getProductId());
				result.put("amount", order.getPrice());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Only pay codes overwrite lastPaymentData, but every code is sent to the game.
		if (pay) {
			lastPaymentData = result.toString();
		}
		send("OnResult", result.toString());
	}

	@Override
	public void onInitResult(MLInitResult initResult) {
		// The extension string is passed on as it is, without wrapping.
		send("OnInitResult", initResult.getExtension());
	}

	@Override
	public void onLoginResult(Map map) {
		send("OnLoginResult", new JSONObject(map).toString());
	}

	@Override
	public void onAuthResult(MelreDorToken token) {
		JSONObject json = new JSONObject();
		try {
			json.put("suc", token.isSuc());
			// A failed check sends just {"suc":false}.
			if (token.isSuc()) {
				json.put("userId", token.getUserID());
				json.put("sdkUserId", token.getSdkUserID());
				json.put("guestFlag", token.getGuestFlag());
				json.put("data", token.getExtData().get("LoginSuc"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		send("OnAuthResult", json.toString());
	}

	@Override
	public void onPayResult(MLPayResult payResult) {
		// String.valueOf gives "null" for a null result; the same text is both kept and sent.
		lastPaymentData = String.valueOf(payResult);
		send("OnPayResult", lastPaymentData);
	}

	@Override
	public void onCustomData(String msg) {
		send("OnCustomData", msg);
	}

	@Override
	public void onLogout() {
		send("OnLogout", "");
	}

	@Override
	public void onSwitchAccount(Map map) {
		send("OnSwitchAccount", new JSONObject(map).toString());
	}

	@Override
	public void onSwitchAccount() {
		// Both onSwitchAccount forms use the same script method; the one without a map sends "".
		send("OnSwitchAccount", "");
	}

	@Override
	public void onScreenCapturer(IScreenCapturerCallBack callBack) {
	}

	@Override
	public Bitmap onBitmap() {
		return null;
	}

	// ---- RewardedVideoListener ----

	@Override
	public void onRewardedVideoAvailabilityChanged(boolean available) {
		// Sent as "true" or "false".
		send("OnRewardAdAvailable", String.valueOf(available));
	}

	@Override
	public void onRewardedVideoAdRewarded(String placementName) {
		send("OnRewardAdRewarded", placementName);
	}

	@Override
	public void onRewardedVideoAdClosed() {
		send("OnRewardAdClosed", "");
	}

	@Override
	public void onRewardedVideoAdShowFailed(String error) {
		send("OnRewardAdFailed", error);
	}

	// ---- InstallReferrerStateListener ----

	@Override
	public void onInstallReferrerSetupFinished(int responseCode) {
		// Any other response code leaves installReferrer empty.
		if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
			try {
				installReferrer = referrerClient.getInstallReferrer().getInstallReferrer();
			} catch (Exception e) {
				// A failed read is only logged; the field stays "".
				Log.e(TAG, "install referrer: " + e.getMessage());
			}
		}
		// Closed on every outcome, so the referrer is read at most once per onCreate.
		referrerClient.endConnection();
	}

	@Override
	public void onInstallReferrerServiceDisconnected() {
	}
}
