/*
 * Adapts the host SDK's init, login, logout, exit, real-name, extra-data and payment calls to the
 * solnomex account library and MelreDorPay. A single lazily created instance holds the Activity
 * and an SDKState. The state moves from StateDefault to StateInited on initSDK, to StateLogin when
 * login starts, to StateLogined on success, and back to StateInited on logout. Results go back
 * through MLSDK onResult, onLoginResult and onLogout. login requires a prior init; a call made
 * before init only initializes.
 */
package com.melredor.sdk.solnomex;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;

import com.solnomex.account.MelreDor;
import com.solnomex.account.OnLoginListener;
import com.melredor.MelreDorPay;
import com.melredor.sdk.MLActivityCallbackAdapter;
import com.melredor.sdk.MLPayParams;
import com.melredor.sdk.MLRealNameInfoListener;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MLSDKParams;
import com.melredor.sdk.MLUserExtraData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 各渠道SDK对接适配层
 */

public class ManweiSDK {
    /**
     * Created on the first getInstance call, with no locking.
     */
    private static ManweiSDK instance;
    private Activity context;

    /**
     * Declaration order matters: isInited and isLogined compare ordinals, so reordering or
     * inserting constants changes both checks.
     */
    enum SDKState {
        StateDefault,
        StateInited,
        StateLogin,
        StateLogined
    }


    SDKState state = SDKState.StateDefault;
    String TAG = "ManweiSDK";
    private final int PAY_FINISH = 100100;
    private List list = new ArrayList();

    private int getCurDayDate(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String date = sdf.format(new Date(timeStamp));
        return Integer.parseInt(date);
    }

    private ManweiSDK() {

    }

    public static ManweiSDK getInstance() {
        if (instance == null) {
            instance = new ManweiSDK();
        }
        return instance;
    }

    // Whether the account login activity is currently in the foreground
    private boolean isTopActivity() {
        if (MLSDK.getInstance().getContext() == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) MLSDK.getInstance().getContext().getSystemService("activity");
        ComponentName topActivity = activityManager.getRunningTasks(1).get(0).topActivity;
        Log.d("classname", "isTopActivity = " + topActivity.getClassName());
        boolean isTop = topActivity.getClassName().contains("account.Login");
        Log.d("classname", "isTop = " + isTop);
        return isTop;
    }

    public void checkOrder(MLPayParams orderParam) {

    }

    public void exit() {
        // The dialog is built and shown on the main thread through MLSDK, so exit can be called
        // off the UI thread.
        MLSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder dialog = new AlertDialog.Builder(MLSDK.getInstance().getContext());
                dialog.setTitle("退出框");
                dialog.setMessage("确认退出？");
                dialog.setCancelable(true);
                // The positive button carries the cancel label and only closes the dialog.
                dialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                dialog.setNeutralButton("确认", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONObject kvs = new JSONObject();
                        try {
                            kvs.put("eventName", "exit");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The exit event is sent before the activity finishes; System.exit then
                        // ends the whole process, so nothing after it runs.
                        MLSDK.getInstance().onCustomData(kvs.toString());
                        MLSDK.getInstance().getContext().finish();
                        System.exit(0);
                    }
                });
                dialog.create().show();
            }
        });
    }

    public void initSDK(Activity activity, MLSDKParams params) {

        // params is not used; initialization depends only on the activity.
        this.initSDK(activity);
    }

    private void initSDK(Activity activity) {
        // The stored activity is what login later passes to the account library.
        this.context = activity;
        preferences = context.getSharedPreferences("AccountVists", Context.MODE_PRIVATE);
        // Registers lifecycle hooks with MLSDK; each one either only logs or does nothing.
        MLSDK.getInstance().setActivityCallback(new MLActivityCallbackAdapter() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
            }

            @Override
            public void onCreate() {
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart.....");
            }

            @Override
            public void onResume() {
                Log.d(TAG, "onResume.....");
            }

            @Override
            public void onRestart() {
                Log.d(TAG, "onRestart.....");
            }

            @Override
            public void onPause() {
                Log.d(TAG, "onPause.....");
            }

            @Override
            public void onStop() {
                Log.d(TAG, "onStop.....");
            }

            @Override
            public void onDestroy() {
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
            }


            @Override
            public void onRequestPermissionsResult(int requestCode,
                                                   String[] permissions, int[] grantResults) {
                Log.d(TAG, "onRequestPermissionsResult.....");
            }

            @Override
            public void onNewIntent(Intent intent) {
                Log.d(TAG, "onNewIntent.....");
            }

            @Override
            public void onBackPressed() {
            }
        });
        // The state is set before the init result is reported, so a listener that calls login from
        // that callback sees isInited true.
        state = SDKState.StateInited;
        MLSDK.getInstance().onResult(1, "init success");
    }

    public void login() {
        if (!isInited()) {
            // Falls back to the MLSDK activity when none was stored. The call then returns without
            // logging in, so the caller must call login again after the init result.
            this.initSDK(this.context != null ? this.context : MLSDK.getInstance().getContext());
            return;
        }
        // StateLogin counts as inited but not as logged in.
        state = SDKState.StateLogin;
        MelreDor.Login(context, new OnLoginListener() {
            @Override
            public void onSuccess(JSONObject object) {
                try {
                    // Set before parsing, so the state stays StateLogined even when the payload
                    // cannot be read.
                    state = SDKState.StateLogined;
                    String loginType = object.optString("loginType");
                    Map userExtraData = new HashMap();
                    // Weixin logins pass the code and the "solnomex" field through; every other
                    // type needs userToken, and getString throws if it is absent, which skips both
                    // callbacks.
                    if (loginType != null && loginType.equals("weixin")) {
                        String code = object.optString("code");
                        String loginChannel = object.optString("solnomex");
                        userExtraData.put("code",code);
                        userExtraData.put("solnomex",loginChannel);
                    } else {
                        userExtraData.put("userToken", object.getString("userToken"));
                        userExtraData.put("solnomex", "solnomex");
                    }
                    // onResult is sent before onLoginResult delivers the extra-data map.
                    MLSDK.getInstance().onResult(4, "Login success");
                    MLSDK.getInstance().onLoginResult(userExtraData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code) {
                // The state stays at StateLogin, so isLogined is false and a retried login goes
                // ahead.
                MLSDK.getInstance().onResult(5, "Login fail");
            }
        });
    }

    public void loginResponse(String state) {

    }

    public void logout(int type) {
        // Only type 1 on a logged-in session logs out; any other call leaves the state unchanged.
        // Returning to StateInited lets login run again without a new init.
        if (isLogined()) {
            if (type == 1) {
                state = SDKState.StateInited;
                MLSDK.getInstance().onLogout();
            }
        }
    }

    public boolean isInited() {
        // Example: StateLogin has ordinal 2, so it passes this check (2 >= 1) but fails isLogined
        // (2 < 3).
        return state.ordinal() >= SDKState.StateInited.ordinal();
    }

    public boolean isLogined() {
        return state.ordinal() >= SDKState.StateLogined.ordinal();
    }

    private SharedPreferences preferences;

    public void realNameRegister(MLRealNameInfoListener listener) {
        if (listener == null) {
            Log.e(TAG, "realNameRegister fail:listener is null");
            return;
        }
        // Reports a positive result with a fixed value at once, without asking the user anything.
        listener.onRealNameResult(true, 17);
    }


    public void submitExtraData(MLUserExtraData data) {
        Log.d(TAG, "submitExtraData");
        // data must not be null. With a non-empty server name, only that name is logged; otherwise
        // the event, server and role ids are read from the extra-data map.
        if (data.getServerName() != null && data.getServerName().length() > 0) {
            Log.d(TAG, "serverName:" + data.getServerName());
        } else {
            Map map = data.getMapUserExtraData();
            Log.d(TAG, "eventName:" + map.get("eventName"));
            Log.d(TAG, "serviceId:" + map.get("serverId"));
            Log.d(TAG, "roleId:" + map.get("roleId"));
        }
    }


    public void toChannelPayExt(Activity activity, MLPayParams payParams, Map extParams) {
        // Order and payment handling happen inside MelreDorPay; this adapter changes no state of
        // its own.
        MelreDorPay.getInstance().toGetOrder(activity, payParams, extParams);
    }
}
