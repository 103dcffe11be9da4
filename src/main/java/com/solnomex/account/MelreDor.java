/*
 * Static entry point that either signs the player in silently with a stored refresh token or opens
 * the Login screen. Login reads SharedPreferences "AccountInfo", keeps the caller's listener, and
 * picks auto-login only when both stored flags are true. doAutoLogin shows a cancellable dialog
 * for two seconds, then posts the token to the AutoLogin endpoint on a background thread. Any
 * failure along that path falls back to the Login screen. Static fields carry the shared state
 * between the dialog's cancel button and the worker thread.
 */
package com.solnomex.account;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solnomex.utils.HttpProxy;
import com.ml.utils.HWSdkUtils;
import com.ml.utils.LoadingDialog;
import com.solnomex.utils.ResourceHelper;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.utils.MLHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MelreDor {
    static Dialog loadingDialog;
    static SharedPreferences preferences;
    /**
     * Set when the worker thread starts the network request, so a late cancel tap does not open a
     * second Login screen.
     */
    static boolean isAutoLogining;
    /**
     * Read from preferences in Login and cleared by the cancel button; the worker thread checks it
     * after its wait.
     */
    static boolean autoLogin;
    private static OnLoginListener loginCallBack;
    private static boolean flag2;

    public static void Login(Activity activity, OnLoginListener onLoginListener) {
        if (activity == null) {
            Log.e("MLSDK", "MGame login activity is null");
            return;
        }
        // Skips when a Login screen is already in front or the call repeats too quickly.
        if (isTopActivity() || HWSdkUtils.isFastClick()) {
            Log.d("MLSDK", "Fast Click ..");
            return;
        }
        loginCallBack = onLoginListener;
        preferences = activity.getSharedPreferences("AccountInfo", Context.MODE_PRIVATE);
        autoLogin = preferences.getBoolean("bAutoLogin", false);
        flag2 = preferences.getBoolean("flag2", false);

        // This stored login type always disables auto-login and clears flag2 in preferences, so
        // the next call opens the Login screen.
        if (preferences.getString("loginType", "").equals("weixin")) {
            autoLogin = false;
            preferences.edit().putBoolean("bAutoLogin", autoLogin).commit();
            preferences.edit().putBoolean("flag2", false).commit();
        }

        if (autoLogin && flag2){
            doAutoLogin(activity);
        }else {
            startActivity(activity);
        }
    }
    private static void doAutoLogin(Activity activity) {
        // Reset on each attempt so the cancel button can open the Login screen until the request
        // starts.
        isAutoLogining = false;
        MLSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog = LoadingDialog.createLoadingDialog(activity,
                        activity.getString(ResourceHelper.getIdentifier(activity, "R.string.ml_tt_login_5")),
                        activity.getString(ResourceHelper.getIdentifier(activity, "R.string.ml_tt_login_6")),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                autoLogin = false;
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                // Cancelling before the request starts opens the Login screen at
                                // once; the worker thread then sees autoLogin false and stops.
                                if (!isAutoLogining) {
                                    Intent intent = new Intent(activity, Login.class);
                                    activity.startActivity(intent);
                                }
                            }
                        });
                loadingDialog.show();
                new Thread() {
                    public void run() {
                        // The two-second pause is the user's window to cancel.
                        SystemClock.sleep(2000);
                        MLSDK.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                        if (!autoLogin) {
                            return;
                        }
                        isAutoLogining = true;
                        String logToken;
                        String currChannel;
                        Map<String, String> params = new HashMap<String, String>();
                        currChannel = "" + MLSDK.getInstance().getCurrChannel();
                        // An empty string is sent when no token is stored.
                        logToken = preferences.getString("refreshToken", "");
                        params.put("channelId",currChannel);
                        params.put("refreshToken", logToken);

                        Map<String, String> headers = MLHttpUtils.getHeaderParams();
                        // The signature covers the parameters and the headers built so far, so all
                        // parameters must be set before it is computed.
                        headers.put("X-App-Sign", MLHttpUtils.Sign(params, headers, MLSDK.getInstance().getAppKey()));
                        // A failed send falls back to the Login screen.
                        if (true != HttpProxy.sendPost(HttpProxy.getLoginUrl() + "/AutoLogin", params, headers)) {

                            Intent intent = new Intent(activity, Login.class);
                            activity.startActivity(intent);
                        } else {
                            try {
                                JSONObject json = new JSONObject(HttpProxy.getResult());
                                if (json.getInt("result") == 200) {
                                    // A null callback still lets the new token and the auto-login
                                    // flag be saved below.
                                    if (getLoginCallback() != null) {

                                        json.put("loginType", "phone");
                                        getLoginCallback().onSuccess(json.getJSONObject("data"));
                                        preferences.edit().putString("loginType", "phone").commit();
                                    }
                                    JSONObject data = json.getJSONObject("data");

                                    // The server returns a fresh token each time; it replaces the
                                    // stored one so the next auto-login uses it.
                                    preferences.edit().putString("refreshToken", data.getString("refreshToken")).commit();
                                    preferences.edit().putBoolean("bAutoLogin", true).commit();
                                } else {
                                    Intent intent = new Intent(activity, Login.class);
                                    activity.startActivity(intent);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }.start();
            }
        });
    }

    /**
     * May return null; it only logs the case, so every caller here checks the result.
     */
    public static OnLoginListener getLoginCallback() {
        if (loginCallBack == null)
            Log.e("MLSDK", "msg:loginCallBack is null");
        return loginCallBack;
    }

    private static boolean isTopActivity() {

        // Without a context the check reports false, so Login is not blocked.
        if (MLSDK.getInstance().getContext() == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) MLSDK.getInstance().getContext().getSystemService(Activity.ACTIVITY_SERVICE);
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        Log.d("MLSDK", "isTopActivity = "+cn.getClassName());
        // The substring test matches both Login and LoginActivity in this package.
        boolean isTop = cn.getClassName().contains("com.solnomex.account.Login");
        Log.d("MLSDK", "isTop = " + isTop);
        return isTop;
    }


    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, Login.class);
        activity.startActivity(intent);
    }

}
