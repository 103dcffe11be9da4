/*
 * Connects a game-facing MLSDK layer to Google sign-in, a Google Play billing wrapper, Firebase
 * analytics, messaging and remote config, and an analytics reporter (AnalyticUtil with MetaUtil
 * event tokens). The public initSDK(Activity, MLSDKParams) has to run first. It stores the
 * configuration strings, starts Firebase, registers lifecycle forwarders, initializes the login
 * and pay SDKs with the comma-split product lists, and then reports code 1. After that, login,
 * loginResponse, submitExtraData, pay and logout share the singleton's fields: state, mLoginType,
 * fcmToken, the static preferences and the Firebase handles. Results go back to the game only
 * through MLSDK.onResult: 1 for init, 4 and 5 for login success and failure, and 10 and 11 for pay
 * success and failure.
 */
package com.melredor.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.solnomex.account.HWGame;
import com.solnomex.u8sdk.manlingsdk.SolnomexGoogleLoginSDK;
import com.solnomex.u8sdk.manlingsdk.SolnomexGooglePaySDK;
import com.solnomex.u8sdk.manlingsdk.util.AnalyticUtil;
import com.solnomex.u8sdk.manlingsdk.util.LogUtil;
import com.solnomex.u8sdk.manlingsdk.util.MLV2PluginFactory;
import com.solnomex.u8sdk.manlingsdk.util.MetaUtil;
import com.solnomex.u8sdk.manlingsdk.util.OnLoginListener;
import com.solnomex.utils.ResourceHelper;
import com.melredor.MelreDorPay;
import com.melredor.sdk.permission.PermissionCallback;
import com.melredor.sdk.permission.PermissionManager;
import com.melredor.sdk.utils.MLHttpUtils;
import com.melredor.sdk.utils.StringUtils;
import com.melredor.sdk.verify.MelreDorToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is created on the first getInstance call and holds all of this state. MLSDK, in
 * turn, owns the activity, the cache, the URLs and the result callbacks that the instance uses.
 */
public class SolnoMexSDK {
    /**
     * This remote-config key is read as a boolean after each fetch. When it is true, an analytics
     * event with the same name is logged.
     */
    private static final String REMOTE_CONFIG_PREDICT_KEY = "prediction_spend";
    private static final String TAG = "SolnomexGameSDK";
    /**
     * Product ids followed by subscription ids. initSDK appends to this list and nothing here
     * clears it, so each initSDK call adds the ids again.
     */
    private List<String> skuListProduct = new ArrayList<>();
    /**
     * Moves from StateDefault to StateInited at the end of initSDK, to StateLogin while a login
     * runs, and then to StateLogined on success or back to StateInited on failure. StateIniting is
     * never assigned in this class.
     */
    private SDKState state;
    private Activity context;
    /**
     * The "AccountMsg" preferences file is opened in initSDK. If loginResponse runs before
     * initSDK, this is still null, and the resulting exception is swallowed by loginResponse's
     * generic catch.
     */
    private static SharedPreferences preferences;
    private static SolnoMexSDK instance;
    private FirebaseAnalytics mFirebaseAnalytics;

    private String mGoogleWebClientId = null;

    private String mGoogleBillPubKey = null;
    /**
     * A comma-separated list that initSDK splits without a null check, so the google_product_id
     * entry must be present in the params.
     */
    private String mProductIdStr = null;
    /**
     * Optional comma-separated subscription ids. Null or empty means no subscriptions. pay also
     * reads this value to decide whether to send itemPayType.
     */
    private String mSubProductIdStr = null;
    /**
     * Stays null until a login succeeds and is never cleared here. logout does nothing while it is
     * null.
     */
    private String mLoginType = null;
    /**
     * Assigned only by getAppToken. Nothing else in this class reads it.
     */
    private String appToken = null;
    private String reg_token = "";

    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private FirebaseInAppMessaging mInAppMessaging;


    /**
     * Private, so getInstance is the only way to get an instance. It starts in StateDefault, so
     * login is allowed before init.
     */
    private SolnoMexSDK() {
        state = SDKState.StateDefault;
    }

    public static SolnoMexSDK getInstance() {
        if (instance == null) {
            instance = new SolnoMexSDK();
        }
        return instance;
    }

    /**
     * Copies the configuration strings into fields that the private initSDK reads. It must
     * therefore run before that method, which the public initSDK guarantees.
     */
    private void parseSDKParams(MLSDKParams mlsdkParams) {
        mGoogleWebClientId = mlsdkParams.getString("google_web_client_id");
        mGoogleBillPubKey = mlsdkParams.getString("google_billing_public_key");
        mProductIdStr = mlsdkParams.getString("google_product_id");
        mSubProductIdStr = mlsdkParams.getString("google_subproduct_id");
        reg_token = mlsdkParams.getString("Reg_AppToken");
        Log.d("SolnomexGameSDK", "reg_token:" + reg_token);
    }

    public void initSDK(Activity context, MLSDKParams mlsdkParams) {
        parseSDKParams(mlsdkParams);
        initSDK(context);
    }

    /**
     * Returns an empty string for null params. Otherwise it returns the app-token entry from the
     * params and also caches it in the appToken field.
     */
    public String getAppToken(MLSDKParams mlsdkParams) {
        if (mlsdkParams == null) {
            Log.e(TAG, "MLSDKParams is null! ");
            return "";
        }
        String appToken = mlsdkParams.getString("adJust_app_token");
        Log.e(TAG, "adJust_app_token = " + appToken);
        this.appToken = appToken;
        return this.appToken;
    }

    /**
     * Setup order matters here: Firebase before its analytics and messaging instances, the
     * MetaUtil init before the event tokens are requested, and the init-success result last. An
     * exception in any earlier step propagates and skips both the StateInited assignment and
     * result code 1.
     */
    private void initSDK(Activity context) {
        this.context = context;
        preferences = context.getSharedPreferences(
                "AccountMsg", Context.MODE_PRIVATE);

        // FirebaseApp has to be initialized before the analytics and in-app messaging getInstance
        // calls below.
        FirebaseApp.initializeApp(context.getApplication());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mInAppMessaging = FirebaseInAppMessaging.getInstance();
        mInAppMessaging.setAutomaticDataCollectionEnabled(true);
        mInAppMessaging.setMessagesSuppressed(false);

        // The token arrives asynchronously and is only stored and used for topic subscriptions
        // here. It is sent to the server later by loginResponse or reportNewFcmToken. If those run
        // before this callback completes, they send the initial empty value.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        fcmToken = task.getResult();
                        Log.w(TAG, "token:" + fcmToken);
                        subscribeToTopic("game");
                        subscribeToTopic("android");
                    }
                });
        // Splits on commas without trimming: "gold_1,gold_2" gives two ids, while "gold_1, gold_2"
        // keeps a leading space on the second id.
        String[] productIds = mProductIdStr.split(",");
        String[] subscribeIds = null;
        // Left null when there are no subscriptions, and each later use checks for that.
        if (mSubProductIdStr != null && mSubProductIdStr.length() > 0) {
            subscribeIds = mSubProductIdStr.split(",");
        }
        // These MLSDK callbacks keep the pay SDK and the analytics reporter in step with the
        // activity lifecycle. Billing relies in particular on onActivityResult and onDestroy being
        // forwarded.
        MLSDK.getInstance().setActivityCallback(new MLActivityCallbackAdapter() {
            @Override
            public void onCreate() {
                Log.d(TAG, "onCreate===========");
                // Purchases are queried when the activity is created, and again in submitExtraData
                // for createRole and enterGame events.
                SolnomexGooglePaySDK.getInstance().queryPurchases();
            }

            @Override
            public void onStart() {

                super.onStart();

            }

            @Override
            public void onResume() {
                super.onResume();
                Log.d(TAG, "onResume===========");
                AnalyticUtil.getInstance().resume();

            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                SolnomexGooglePaySDK.getInstance().onDestory();
            }

            @Override
            public void onPause() {
                AnalyticUtil.getInstance().pause();
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                // Forwards every activity result to the pay SDK so it can handle the results of
                // the flows it started.
                SolnomexGooglePaySDK.getInstance().onActivityResult(requestCode, resultCode, data);
            }
        });
        // Receives the product ids as the raw comma string, unlike the pay SDK below, which gets a
        // list.
        HWGame.init(this.context, mGoogleWebClientId, mGoogleBillPubKey, mProductIdStr, null);

        SolnomexGoogleLoginSDK.getInstance().initSDK(mGoogleWebClientId);

        // Always a list, empty when there are no subscriptions, so the pay SDK never receives null
        // here.
        List<String> husList = new ArrayList<>();
        if (subscribeIds != null) {
            husList.addAll(Arrays.asList(subscribeIds));
        }

        // The listener converts pay outcomes into result codes: 10 for success and 11 for failure.
        // onSuccess is a login callback and has no use on this path.
        SolnomexGooglePaySDK.getInstance().init(this.context, mGoogleBillPubKey, Arrays.asList(productIds), husList, new OnLoginListener() {
            @Override
            public void onSuccess(HashMap<String, String> hashMap) {

            }

            @Override
            public void onPaySuccess() {
                MLSDK.getInstance().onResult(10, "suc");
            }

            @Override
            public void onFailure(HashMap<String, String> hashMap) {
                MLSDK.getInstance().onResult(11, "fail");
                // Logs only the non-empty failure details, so empty keys stay out of the log.
                Iterator iter = hashMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    Object val = entry.getValue();
                    if (val != null && ((String) val).length() > 0) {
                        Log.e(TAG, "key:" + (String) entry.getKey() + "   value:" + (String) entry.getValue());
                    }

                }
            }
        });
        // MetaUtil must be initialized here, because the first-report, login, register, day,
        // create-role, upgrade, checkout and purchase tokens all come from it.
        MetaUtil._instance.init(MLSDK.getInstance().getContext());
        skuListProduct.addAll(Arrays.asList(productIds));
        if (subscribeIds != null) {
            skuListProduct.addAll(Arrays.asList(subscribeIds));
        }
        // Reports the first-launch event once per install. The cache flag is set to "true"
        // afterwards, so later inits skip this block.
        if (!"true".equals(MLSDK.getInstance().getCache("Adjust_first_report"))) {
            AnalyticUtil.getInstance().reportEvent(MetaUtil._instance.getFirstToken(), new HashMap<String, Object>());
            MLSDK.getInstance().setCache("Adjust_first_report", "true");
        }

        initFirebaseRemote();
        state = SDKState.StateInited;
        MLSDK.getInstance().onResult(1, "init success");
    }

    /**
     * Calls made while a login is already running (StateLogin) are ignored. After StateLogined, a
     * new call starts another login.
     */
    public void login() {
        if (state.ordinal() == SDKState.StateLogin.ordinal()) {
            return;
        }
        state = SDKState.StateLogin;
        SolnomexGoogleLoginSDK.getInstance().login(new OnLoginListener() {
            @Override
            public void onSuccess(HashMap<String, String> hashMap) {
                state = SDKState.StateLogined;
                if (hashMap.get("haiwai") != null && hashMap.get("haiwai") != "") {
                    mLoginType = hashMap.get("haiwai");
                    Log.d("SolnomexGameSDK", mLoginType);
                } else {
                    // A login result without a "haiwai" value is recorded as type "solnomex".
                    // logout checks mLoginType, so any successful login lets logout fire.
                    mLoginType = "solnomex";
                }
                // The success path logs the Firebase login event, posts result code 4, passes the
                // raw result map to MLSDK.onLoginResult, and then reports the login token to the
                // analytics reporter.
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.METHOD, "login");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
                MLSDK.getInstance().onResult(4, "login success");
                MLSDK.getInstance().onLoginResult(hashMap);
                AnalyticUtil.getInstance().reportEvent(MetaUtil._instance.getLoginToken(), new HashMap<String, Object>());
            }

            @Override
            public void onPaySuccess() {

            }

            @Override
            public void onFailure(HashMap<String, String> hashMap) {
                Log.d(TAG, "sdk:" + hashMap.get("code"));
                state = SDKState.StateInited;
                if (hashMap.get("code") != null && "-1".equals(hashMap.get("code"))) {
                    MLSDK.getInstance().onResult(5, "login fail " + hashMap.get("msg"));
                    Log.d(TAG, "sdk:" + hashMap.get("msg"));
                }
            }
        });
    }

    /**
     * The messaging token, set by the fetch in initSDK or by reportNewFcmToken, and read by the
     * reporting thread when it runs.
     */
    private String fcmToken = "";

    /**
     * Expects the server's login JSON. optInt and optString fall back to 0 and "" when a field is
     * absent. JSON errors and other exceptions are only printed, and no result is posted to the
     * game.
     */
    public void loginResponse(String jsonMsg) {
        try {
            JSONObject jsonObject = new JSONObject(jsonMsg);

            int regFlag = jsonObject.optInt("regFlag");
            String refreshToken = jsonObject.optString("refreshToken");
            int regDays = jsonObject.optInt("regDays");
            String userId = jsonObject.optString("userId");

            // Seeds the day cache with "0" on first use, so the comparison below has a value. As a
            // result, a first response with regDays 0, or with no regDays, logs no retention
            // event.
            if (TextUtils.isEmpty(MLSDK.getInstance().getCache("Firebase_ReportDays"))) {
                MLSDK.getInstance().setCache("Firebase_ReportDays", "0");
            }
            // commit writes synchronously, so the refresh token is stored before the report and
            // the analytics that follow.
            preferences.edit().putString("refreshToken", refreshToken).commit();
            //上报token
            Log.e("TAG", "regFlag:" + regFlag);
            // Sends the token together with the accessToken from this response rather than the one
            // held by MLSDK.
            reportFcmToken(jsonObject.optString("accessToken"));
            HashMap<String, Object> par=new HashMap<>();
            // A regFlag of 1 is treated as a new registration. The current time in milliseconds is
            // stored under "regDays" plus the userId, so userId "42" is stored under "regDays42".
            if (regFlag == 1) {
                preferences.edit().putString("regDays" + userId, System.currentTimeMillis() + "").commit();
                AnalyticUtil.getInstance().reportEvent(MetaUtil._instance.getRegisterToken(), par);
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.METHOD, "register");
                // The current channel is compared as a string with one fixed channel value. That
                // channel gets a custom Firebase event name, and every other channel gets the
                // standard SIGN_UP event.
                if("610290033".equals(""+MLSDK.getInstance().getCurrChannel())) {
                    mFirebaseAnalytics.logEvent("huanpi_af_complete_registration", bundle);
                }else{
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
                }
            }

            // Reports retention once per distinct regDays value. For example, with "0" cached and
            // regDays 1, it reports the day-1 token, logs "Day1Retention" and caches "1". A second
            // login that still says 1 reports nothing.
            if (!MLSDK.getInstance().getCache("Firebase_ReportDays").equals(regDays + "")) {
                MLSDK.getInstance().setCache("Firebase_ReportDays", regDays+"");
                AnalyticUtil.getInstance().reportEvent(MetaUtil._instance.getDayToken(regDays + ""), par);

                mFirebaseAnalytics.logEvent("Day" + regDays + "Retention", new Bundle());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The what value that mhandler routes to dealPayResult.
     */
    private final int PAY_FINISH = 100102;
    /**
     * Appended to MLSDK's main URL to form the endpoint that receives the messaging token.
     */
    private String updataTokenUrl = "/v2/User/updateDeviceToken";

    /** A refreshed token (MyFirebaseMessagingService.onNewToken) is reported as the login reports it. */
    public void reportNewFcmToken(String token) {
        fcmToken = token;
        reportFcmToken(MLSDK.getInstance().getAccessToken());
    }

    /**
     * Returns early only for null. An empty token is still posted. The work runs on a new thread
     * so the HTTP post stays off the caller's thread. The response is only logged and there is no
     * retry.
     */
    private void reportFcmToken(final String accessToken) {
        if (fcmToken == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // fcmToken is read when the thread runs, not when reportFcmToken is called, so a
                // newer token set in between is the one that gets sent.
                String url = MLSDK.getInstance().getMainURL() + updataTokenUrl;
                Map<String, String> params = new HashMap();
                params.put("accessToken", accessToken);
                params.put("fcmToken", fcmToken);
                Map<String, String> header = MLHttpUtils.getHeaderParams();
                // The signature covers the params and the base headers, computed with the app key.
                // X-App-Sign is added afterwards, so it is not part of the signed data.
                String sign = MLHttpUtils.Sign(params, header, MLSDK.getInstance().getAppKey());
                header.put("X-App-Sign", sign);
                String result = MLHttpUtils.sendPost(url, params, header);
                LogUtil.d("updateDeviceToken:" + result);
            }
        }).start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the singleton. For
     * PAY_FINISH, msg.obj must be non-null, and its string form must be the nested JSON that
     * dealPayResult parses.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == PAY_FINISH) {
                dealPayResult(msg.obj.toString());
            }
        }
    };
    private List<OrderFind> list = new ArrayList<>();

    /**
     * Dispatches game events by their eventName entry. Every named event is first forwarded to the
     * login SDK's Events, and then at most one branch below handles it. Any exception, such as a
     * bad number, ends the call silently through the empty catch at the end.
     */
    public void submitExtraData(MLUserExtraData data) {
        try {
            Log.d(TAG, "data :" + data.getMapUserExtraData());
            if (data == null || data.getMapUserExtraData() == null) {
                Log.e(TAG, "submitExtraData data is null or eventParams is null");
                return;
            }


            Map<String, String> map = data.getMapUserExtraData();
            String eventName = map.get("eventName");
            if (eventName == null) {
                return;
            }
            SolnomexGoogleLoginSDK.getInstance().Events(map);
            // When this flag is set, create-role is reported only through the createRole event.
            // create_role tokens sent through the generic branches below are then dropped to avoid
            // counting it twice.
            boolean afReportCreateRole = MLV2PluginFactory.getInstance().isAfReportCreateRole(MLSDK.getInstance().getContext());
            //参数跟谷歌登录时的参数相同
            if (eventName.equals("createRole") || eventName.equals("enterGame")) {
                String roleId = map.get("roleId");
                MelreDorToken userToken = MLSDK.getInstance().getUToken();

                if (eventName.equals("createRole") && afReportCreateRole) {
                    HashMap<String, Object> eventValue = new HashMap<String, Object>();
                    Log.d(TAG, "create_role");
                    AnalyticUtil.getInstance().reportEvent(MetaUtil._instance.getCreateRoleToken(), eventValue);
                    mFirebaseAnalytics.logEvent("create_role", new Bundle());
                }

                // Entering the game triggers the one-time notification permission request. Without
                // a roleId, the purchase query and the userId hand-off below are skipped.
                if (eventName.equals("enterGame")) {
                    requsetNotifitionsPermission();
                    if (roleId == null || roleId.length() == 0) {
                        Log.e(TAG, "roleId is null");
                        return;
                    }
                }

                // Purchases are queried before the user check. The pay SDK receives the event map
                // with a "userId" entry added only when MLSDK holds a user token with an id.
                SolnomexGooglePaySDK.getInstance().queryPurchases();
                if (userToken == null || userToken.getUserID() == null) {
                    Log.e(TAG, "userId is null");
                    return;
                }
                map.put("userId", userToken.getUserID());
                SolnomexGooglePaySDK.getInstance().setIsCreateOrEnterGame(map);

            } else if (eventName.equals("upgrade")) {
                HashMap<String, Object> eventValue = new HashMap<String, Object>();
                int af_level = Integer.parseInt(map.get("roleLevel"));
                eventValue.put("af_level", af_level);
                Log.d(TAG, "af_level:" + af_level);

                AnalyticUtil.getInstance().reportEvent(MetaUtil._instance.getUpgradeToken(), eventValue);
            }

            if (eventName.equalsIgnoreCase("AppsFlyer")) {
                String eventToken = map.get("logEvent");
                // When the flag is set, create-role was already reported by the createRole event,
                // so a create_role token arriving here is dropped.
                if (afReportCreateRole && "create_role".equals(eventToken)) {
                    return;
                }
                HashMap<String, Object> par = new HashMap<String, Object>();
                if (eventToken != null && eventToken.length() > 0) {
                    Set<Map.Entry<String, String>> entrys = map.entrySet();
                    for (Map.Entry<String, String> entry : entrys) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        if (key.equals("eventName")) {
                            continue;
                        }
                        if (key.equals("logEvent")) {
                            continue;
                        }
                        par.put(key, value);
                    }
                }
            } else if (eventName.equals("Firebase")) {
                Bundle params = new Bundle();
                String eventToken = map.get("logEvent");
                if (afReportCreateRole && "create_role".equals(eventToken)) {
                    return;
                }
                // These three events are logged by this class itself (in login, loginResponse and
                // pay), so game-sent copies are dropped to avoid duplicates.
                if (FirebaseAnalytics.Event.SIGN_UP.equals(eventToken) || FirebaseAnalytics.Event.LOGIN.equals(eventToken) || FirebaseAnalytics.Event.BEGIN_CHECKOUT.equals(eventToken)) {
                    return;
                }

                if (eventToken != null && eventToken.length() > 0) {
                    Set<Map.Entry<String, String>> entrys = map.entrySet();
                    for (Map.Entry<String, String> entry : entrys) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        if (key.equals("eventName")) {
                            continue;
                        }
                        if (key.equals("logEvent")) {
                            continue;
                        }
                        // The "value" entry is sent as a float when it parses: "9.99" becomes
                        // putFloat(9.99), while "abc" falls back to a string. A null value skips
                        // this block and is stored by putString.
                        if (key.equals("value")) {
                            if (value != null) {
                                try {
                                    Float v = Float.parseFloat(value);
                                    params.putFloat(key, v);
                                } catch (Exception e) {
                                    params.putString(key, value);
                                }
                                continue;
                            }
                        }
                        params.putString(key, value);
                    }
                    Log.d(TAG, "bundle:" + params.toString());
                    mFirebaseAnalytics.logEvent(eventToken, params);
                }
            } else if (eventName.equalsIgnoreCase("googleFiveStar") || eventName.equalsIgnoreCase("score")) {
                MLSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        SolnomexGoogleLoginSDK.getInstance().openGoogleFiveStar();
                    }
                });

            } else if (eventName.equals("subscribeToTopic")) {
                // subscribeToTopic appends the app id to the topic and ignores a null or empty
                // topic.
                String topic = map.get("topic");
                subscribeToTopic(topic);
            } else if (eventName.equals("unsubscribeFromTopic")) {
                String topic = map.get("topic");
                unsubscribeFromTopic(topic);
            } else if (eventName.equalsIgnoreCase("adJust")) {
                // An explicit eventToken entry takes precedence, with logEvent used as the
                // fallback. revenue and af_price are parsed to doubles, and a bad number throws,
                // which drops the whole event.
                String eventToken = map.get("eventToken");
                if (StringUtils.isNullorEmpty(eventToken)) {
                    eventToken = map.get("logEvent");
                }
                HashMap<String, Object> par = new HashMap<String, Object>();
                if (eventToken != null && eventToken.length() > 0) {
                    Set<Map.Entry<String, String>> entrys = map.entrySet();
                    for (Map.Entry<String, String> entry : entrys) {
                        String key = entry.getKey();
                        if (key.equals("eventName")) {
                            continue;
                        }
                        if (key.equals("logEvent")) {
                            continue;
                        }
                        String value = entry.getValue();
                        if (key.equals("revenue") || key.equals("af_price")) {
                            par.put(key, Double.parseDouble(value));
                        } else {
                            par.put(key, value);
                        }
                    }
                }
                AnalyticUtil.getInstance().reportEvent(eventToken, par);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds the order map for the pay SDK from the game's pay params and the product id inside
     * the extension JSON. The purchase outcome arrives later through the listener registered in
     * initSDK as result code 10 or 11. Failures while building the map post code 11 immediately.
     */
    public void pay(MLPayParams payParams) {
        try {
            MelreDorToken userInfo = MLSDK.getInstance().getUToken();
            if (userInfo == null) {
                // With no user token, a blank MelreDorToken stands in, so AccountId comes from an
                // empty token.
                userInfo = new MelreDorToken();

            } else {
                userInfo = MLSDK.getInstance().getUToken();
            }
            // The verify URL ends with the current channel appended below. For channel 7, it ends
            // in "/v2/Pay/Callback/7".
            String OrderVeriryUrl = MLSDK.getInstance().getMainURL() + "/v2/Pay/Callback/";
            String ext = payParams.getExtension();

            // The extension must be a JSON object with a productId string. Otherwise this throws
            // and the catch posts result code 11 with the exception message.
            String productId = new JSONObject(ext).getString("productId");
            Log.e("TAG", "extData:" + ext);
            Map<String, String> params = new HashMap<>();
            params.put("SolnomexOrderId", payParams.getOrderID());
            params.put("OrderId", payParams.getOrderID());
            params.put("ServerId", payParams.getServerId());
            params.put("ServerName", payParams.getServerName());
            params.put("RoleId", payParams.getRoleId());
            params.put("RoleName", payParams.getRoleName());
            params.put("Level", payParams.getRoleLevel() + "");
            // The price is sent with ".00" appended, so 499 becomes "499.00". The checkout
            // analytics below divides the same price by 100 and reports 4.99.
            params.put("Amount", payParams.getPrice() + ".00");
            params.put("AccountId", userInfo.getSdkUserID());
            params.put("ProductId", productId);
            String itemPayType="subs";
            payParams.getPayType();
            // This is an exact match against the entries of the comma-separated subscription list.
            // Only matching products get itemPayType added.
            if (mSubProductIdStr != null && Arrays.asList(mSubProductIdStr.split(",")).contains(productId)) {
                itemPayType = "subs";
                params.put("itemPayType", itemPayType);
            }

            if (OrderVeriryUrl != null && OrderVeriryUrl.length() > 0) {
                //OrderVeriryUrl 订阅校验地址
                OrderVeriryUrl += MLSDK.getInstance().getCurrChannel();
                params.put("OrderVeriryUrl", OrderVeriryUrl);
            } else {
                Log.e("TAG", "OrderVeriryUrl is null!");
                return;
            }
            SolnomexGooglePaySDK.getInstance().buyProduct(params);
        } catch (Exception e) {
            MLSDK.getInstance().onResult(11, e.getMessage());
            e.printStackTrace();
            return;
        }
        // Checkout analytics runs only after the order was handed to the pay SDK. Errors here are
        // ignored and do not change the pay result.
        try {
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, new Bundle());
            HashMap<String, Object> eventValue = new HashMap<String, Object>();
            // Treats the price as minor units: 499 becomes af_price 4.99, reported together with
            // the params' currency.
            double af_price = payParams.getPrice() / 100.0;
            eventValue.put("af_currency", payParams.getCurrency());
            eventValue.put("af_price", af_price);

            Log.d(TAG, "getPrice():" + payParams.getPrice());
            AnalyticUtil.getInstance().reportEvent(MetaUtil._instance.getCheckOutToken(), eventValue);
        } catch (Exception e) {

        }
    }

    /**
     * Delegates directly to MelreDorPay. No state of this class is read or changed.
     */
    public void toChannelPayExt(Activity activity, MLPayParams payParams, Map<String, String> extParams) {
        MelreDorPay.getInstance().toGetOrder(activity, payParams, extParams);
    }

    /**
     * Only posts the logout callback to the game. The login state field and mLoginType are left as
     * they are, so later logout calls fire again.
     */
    public void logout() {
        if (mLoginType != null) {
            MLSDK.getInstance().onLogout();
        }
    }

    /**
     * Parses a doubly nested result whose outer "data" object holds a string field "data" that
     * itself contains JSON. For example, an inner {"amount":499,"currency":"USD"} is reported as
     * af_revenue 4.99 in USD.
     */
    private void dealPayResult(final String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String data = jsonObject.getJSONObject("data").getString("data");
            JSONObject object = new JSONObject(data);
            /**
             * af_currency	付款币种,
             * af_revenue	总收入
             */
            HashMap<String, Object> eventValue = new HashMap<String, Object>();

            double money = object.optInt("amount") / 100.0;
            // Rounds to two decimals by formatting and parsing again: 1234 / 100.0 gives 12.34.
            eventValue.put("af_revenue", (Double.parseDouble(String.format("%.2f", money))));
            eventValue.put("af_currency", object.optString("currency"));
            Log.d(TAG, "money:" + object.optInt("amount"));
            AnalyticUtil.getInstance().reportEvent(MetaUtil._instance.getPurchaseToken(), eventValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * login compares ordinals, so the declaration order of these constants must match their use as
     * states.
     */
    enum SDKState {
        StateDefault,
        StateIniting,
        StateInited,
        StateLogin,
        StateLogined
    }

    /**
     * Runs only once per instance, because of the null guard. Fetched values may be served from
     * the cache for up to 3600 seconds (one hour). The completion callback is tied to MLSDK's
     * activity.
     */
    private void initFirebaseRemote() {
        if (mFirebaseRemoteConfig != null) {
            return;
        }
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // Looks up the defaults XML resource by its name string at runtime instead of through a
        // compiled R reference.
        int cofingId = ResourceHelper.getIdentifier(MLSDK.getInstance().getContext(), "R.xml.remote_config_defaults");
        mFirebaseRemoteConfig.setDefaultsAsync(cofingId);
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(MLSDK.getInstance().getContext(), new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                            Log.d(TAG, "Config params updated: " + updated);
                        } else {
                            Log.d(TAG, "Fetch failed");
                        }
                        // Read whether or not the fetch succeeded. After a failure, this returns
                        // the previously activated values or the XML defaults.
                        Log.d(TAG, "REMOTE_CONFIG_PREDICT_KEY: " + mFirebaseRemoteConfig.getBoolean(REMOTE_CONFIG_PREDICT_KEY));
                        if (mFirebaseRemoteConfig.getBoolean(REMOTE_CONFIG_PREDICT_KEY)) {
                            mFirebaseAnalytics.logEvent(REMOTE_CONFIG_PREDICT_KEY, new Bundle());
                        }
                    }
                });
    }

    /**
     * Asks at most once per install: the cache flag is set before asking, so a refusal is never
     * asked again from here. It applies only on Android 13 (API 33) and later. When the system
     * says a rationale should be shown, nothing is requested.
     */
    private void requsetNotifitionsPermission() {
        String requsetPermissionKey = "mlrecode_post_notifition";
        String cacheValue = MLSDK.getInstance().getCache(requsetPermissionKey);
        if (!TextUtils.isEmpty(cacheValue) && cacheValue.equals("true")) {
            return;
        }
        MLSDK.getInstance().setCache(requsetPermissionKey, "true");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(MLSDK.getInstance().getContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                // FCM SDK (and your app) can post notifications.
                LogUtil.d("POST_NOTIFICATIONS PERMISSION GRANTED");
            } else if (!MLSDK.getInstance().getContext().shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                // Directly ask for the permission
                PermissionManager.askForPermission(MLSDK.getInstance().getContext(), Manifest.permission.POST_NOTIFICATIONS, new PermissionCallback() {
                    @Override
                    public void permissionGranted() {
                        LogUtil.d("POST_NOTIFICATIONS PERMISSION permissionGranted");
                    }

                    @Override
                    public void permissionRefused() {
                        LogUtil.d("POST_NOTIFICATIONS PERMISSION permissionRefused");
                    }
                });
            }
        }

    }

    /**
     * Reads the app label from its string resource and returns an empty string on any error. For
     * example, a label declared as a plain string has labelRes 0, so getString throws and the
     * catch returns "".
     */
    public static synchronized String getAppName(Context context) {
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * 订阅topic
     */
    public void subscribeToTopic(final String topic) {
        // A null or empty topic is ignored and only logged.
        if (TextUtils.isEmpty(topic)) {
            Log.d(TAG, "Subscribed topic is null");
            return;
        }

        // Topics are scoped per app by appending the app id. For example, topic "game" with app id
        // 1001 subscribes to "game1001".
        String product = "" + MLSDK.getInstance().getAppID();
        String topicResult = topic + product;
        FirebaseMessaging.getInstance().subscribeToTopic(topicResult)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        String msg = "Subscribed";
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            msg = "Subscribe failed";
                        }
                        Log.d(TAG, msg);
                    }
                });
    }

    /**
     * Reached from the unsubscribeFromTopic event in submitExtraData. The returned task is not
     * observed, so its outcome is never logged.
     */
    private void unsubscribeFromTopic(String topic) {
        // The app id is appended, as subscribeToTopic does.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic + MLSDK.getInstance().getAppID());
    }

}
