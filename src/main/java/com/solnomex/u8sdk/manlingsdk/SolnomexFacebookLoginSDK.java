/*
 * Wraps Facebook login behind a lazily created singleton. A caller first stores its listener and
 * activity with initSDK(Context, OnLoginListener). login() then sets up the Facebook SDK once and
 * starts a login that asks for public_profile. The host activity must pass its results to
 * onActivityResult, which feeds the CallbackManager so the registered FacebookCallback runs. That
 * callback packs the token and user id into a string map with loginCode "0", or placeholder values
 * with "1" on error, and onLoginResult routes the map to the listener. logout() clears the init
 * flag, so the next login sets the SDK up again.
 */
package com.solnomex.u8sdk.manlingsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.login.widget.ProfilePictureView;
import com.solnomex.u8sdk.manlingsdk.util.LogUtil;
import com.solnomex.u8sdk.manlingsdk.util.OnLoginListener;
import com.melredor.sdk.MLSDK;

import java.util.Arrays;
import java.util.HashMap;

public class SolnomexFacebookLoginSDK {
    private static SolnomexFacebookLoginSDK instance;
    private Activity mActivity;
    private LoginButton fbLoginButton;
    private TextView userNameView;
    private ProfilePictureView profilePictureView;
    /**
     * Guards initSDK(). It is set only after every setup step succeeds, and logout() clears it.
     */
    private boolean isInited = false;
    private OnLoginListener callback;
    private CallbackManager callbackManager;

    private SolnomexFacebookLoginSDK(){}

    public static SolnomexFacebookLoginSDK getInstance() {
        if (instance == null) {
            instance = new SolnomexFacebookLoginSDK();
        }
        return instance;
    }

    public void initSDK(Context context, OnLoginListener callback) {
        this.callback = callback;
        LogUtil.d("SolnomexFacebookLoginSDK initSDK(Context context)");
        // The cast throws ClassCastException if a non-Activity context such as the Application is
        // passed. login() refuses to run while this field is null.
        mActivity = (Activity) context;
    }

    public void initSDK() {
        if (isInited)
            return;
        try {
            FacebookSdk.sdkInitialize(mActivity);
            AppEventsLogger.activateApp(MLSDK.getInstance().getApplication());
            // A new CallbackManager replaces any earlier one, and each successful setup registers
            // a fresh callback with LoginManager.
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            String token = loginResult.getAccessToken().getToken();
                            String user_id = loginResult.getAccessToken().getUserId();
                            LogUtil.d("SolnomexFacebookLoginSDK token received:" + (token != null));
                            LogUtil.d("SolnomexFacebookLoginSDK user id:" + user_id);

                            HashMap data = new HashMap<String, String>();
                            data.put("token", token);
                            data.put("username", user_id);
                            data.put("loginCode", "0");
                            data.put("haiwai", "facebook");
                            onLoginResult(data);

                        }

                        @Override
                        public void onCancel() {
                            // Cancelling only logs, so the listener hears nothing.
                            LogUtil.d("onCancel");
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            LogUtil.d("onError:" + exception.getMessage());
                            HashMap data = new HashMap<String, String>();
                            // Error maps carry the literal "error" for token and username and
                            // loginCode "1", which onLoginResult sends to onFailure.
                            data.put("token", "error");
                            data.put("username", "error");
                            data.put("loginCode", "1");
                            data.put("haiwai", "facebook");
                            onLoginResult(data);
                        }
                    });
            // If any step above throws, the exception is printed and this flag stays false, so the
            // next login() retries the whole setup.
            isInited = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void login() {
        LogUtil.d("SolnomexFacebookLoginSDK.login");

        if (mActivity == null) {
            Log.e("MANLINGLOG_V1.0", "Facebooklogin context is null");
            return;
        }

        // This lazy setup does nothing once isInited is true.
        initSDK();
        LoginManager.getInstance().logInWithReadPermissions(mActivity, Arrays.asList("public_profile"));

    }

    public void logout() {
        LogUtil.d("SolnomexFacebookLoginSDK.logout");
        if (!isInited) {
            return;
        }

        try {
            // The flag is cleared before logOut, so a later login() re-runs initSDK even if logOut
            // throws; that exception is swallowed here.
            isInited = false;
            LoginManager.getInstance().logOut();
        } catch (Exception e) {

        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("SolnomexFacebookLoginSDK.onActivityResult,requestCode:" + requestCode);

        if (callbackManager != null) {
            // Until initSDK() has run, callbackManager is null and results are dropped.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    private boolean isLoggedIn() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // True only when a current token exists and grants at least one permission.
        return accessToken != null && !accessToken.getPermissions().isEmpty();
    }

    public void onLoginResult(HashMap<String, String> data) {
        LogUtil.d("onLoginResult");
        if (callback != null) {
            // A null map counts as loginCode "0" and goes to onSuccess as null. Any code other
            // than "1" is also treated as success, such as the "0" set in onSuccess above.
            final String loginCode = data != null ? data.get("loginCode") : "0";
            if (loginCode.equals("1")) {
                callback.onFailure(data);
            } else {// 成功
                callback.onSuccess(data);
            }
        }
    }
}
