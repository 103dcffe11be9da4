/*
 * A process-wide SDK hub that sits between the host game, the platform's lifecycle events and
 * several plugin singletons. The host forwards Application and Activity lifecycle calls here, and
 * they are relayed to registered MLApplicationListener and MLActivityCallback objects. init loads
 * parameters and preferences, starts the plugins and launches the init request; postInit,
 * http_Ping, http_Notice and onAuthResult then turn server replies into cached flags, dialogs and
 * listener callbacks. Two SharedPreferences stores ("AccountVists" in cachePrefs, "AccountMsg" in
 * msgPrefs) hold the state shared between these steps, and background work runs on the shared
 * executor.
 */
package com.melredor.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.solnomex.account.HwNoticeActivity;
import com.solnomex.utils.CustomDialog;
import com.melredor.CustomerServiceActivity;
import com.melredor.MelreDorPay;
import com.melredor.NetMessageActivity;
import com.melredor.WebCustomDiaLog;
import com.melredor.menusdk.KFDiaLog;
import com.melredor.menusdk.MLMUSDK;
import com.melredor.sdk.log.LogUtil;
import com.melredor.sdk.permission.PermissionManager;
import com.melredor.sdk.plugin.MLAnalytics;
import com.melredor.sdk.plugin.MLDataReport;
import com.melredor.sdk.plugin.UMLDownload;
import com.melredor.sdk.plugin.UMLPush;
import com.melredor.sdk.plugin.UMLShare;
import com.melredor.sdk.plugin.UMLUser;
import com.melredor.sdk.utils.PhoneIUtils;
import com.melredor.sdk.utils.ResourceHelper;
import com.melredor.sdk.utils.StringUtils;
import com.melredor.sdk.utils.ThirdGetParamsTool;
import com.melredor.sdk.verify.MelreDorToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton reached through getInstance; most state lives in instance fields and is filled in by
 * init or onAppAttachBaseContext, so the getters return null, 0 or empty values until one of them
 * has run.
 */
public class MLSDK {
    private static MLSDK instance;
    public static String TAG = "MLSDK";

    /**
     * Store named "AccountVists": visit counter, advertising and device IDs, role and server IDs,
     * and the UI flags that postInit writes and onAuthResult reads.
     */
    SharedPreferences cachePrefs;
    /**
     * Store named "AccountMsg": login uid and type, tokens, and the notice and service-view flags;
     * the boolean overload of setCache also writes here.
     */
    SharedPreferences msgPrefs;

    Activity activity;
    private Application application;

    private String imei = null;
    /**
     * Loaded from the "vists" preference in init; postInit stores this value plus one, so the
     * field itself only changes on the next init.
     */
    private int visits = 0;
    /**
     * Server time from the init reply minus requestStartTime, set in postInit.
     */
    private long curTime = 0;
    private String publicKey = null;
    private String extInfo = null;
    private JSONObject bindMessage;
    private Bundle metaData;
    /**
     * Key/value parameters from MLPluginFactory; every channel, app ID, URL and feature getter
     * reads from it and falls back to a default when it is null or lacks the key.
     */
    private MLSDKParams sdkParams;

    /**
     * Last role data sent with an upgrade, enterGame or createRole event; cleared on login result
     * and on destroy.
     */
    private MLUserExtraData roleData;

    private String accessToken = null;
    String sdkUserId = null;

    MelreDorToken uToken = null;

    /**
     * Subtracted from the server time in postInit to get curTime.
     */
    long requestStartTime = 0;
    private List pendingItems = new ArrayList<>();

    /**
     * Counts automatic init retries made by customDialog in offline mode.
     */
    private int offlineDialogCount = 0;

    Dialog dialog;

    Handler messageHandler;
    private String mainUrl = null;
    String advertisingId = null;
    private String otherOaid = null;
    /**
     * Milliseconds until the next ping; 3 * 60 * 1000 gives 180000 ms, three minutes, which
     * http_Ping restores when the server sends 0 or malformed JSON.
     */
    private long pingInterval = 3 * 60 * 1000L;
    String pingMessage;
    /**
     * Set from the ping reply's closeFlag; picks the exit or the normal button label for the ping
     * dialog.
     */
    boolean pingCloseFlag = false;
    String pingTitle;
    int pingButtonRes;

    /**
     * Cancelled and cleared both in onDestroy and in onLoginResult.
     */
    private Timer timer;//用来定时
    /**
     * Removed from mHandlerToShow in onDestroy and onLoginResult so it cannot fire after those
     * points.
     */
    Runnable delayedRunnable;

    /**
     * Shared pool for the SDK's AsyncTasks: 10 core threads, up to 12, idle extra threads end
     * after 3 seconds, and at most 100 tasks wait; once all 12 threads are busy and the queue is
     * full, the oldest waiting task is dropped so the new one can be queued.
     */
    public static Executor executor = new ThreadPoolExecutor(
            10, 12,
            3, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(100),
            new ThreadPoolExecutor.DiscardOldestPolicy());

    private final int timeoutMillis = 3*1000;
    private long lastFastClickTime;

    /**
     * Cached logic channel; 0 means not yet resolved, so getLogicChannel reads it again.
     */
    private int logicChannel = 0;

    /**
     * True from onSwitchAccount(Map) until the next onLoginResult.
     */
    private boolean switchingAccount;

    private List activityCallbacks;

    private List applicationListeners;

    public static final int PAY_FINISH = 10110;

    static {
        // Loads the native library named MLFunc when the class is first used; if it cannot be
        // found, class initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("MLFunc");
    }

    /**
     * Creates the instance on first call and returns that same object on every later call.
     */
    public static MLSDK getInstance() {
        if(instance == null) {
            instance = new MLSDK();
        }
        return instance;
    }

    /**
     * Handles only the "captcha" method; other names are logged and ignored. The parameters are
     * turned into a query string that keeps the SDK access token (useWebData true), cached as
     * webContentData, and a web dialog then shows it with the given callback.
     */
    public void callMethod(String methodName,Map param,MLMethodCallBack callBack)
    {
        Log.d(TAG, "callMethod:" + methodName);

        if("captcha".equals(methodName))
        {
            setCache("webContentData" , buildQueryString(param,true));
            WebCustomDiaLog.Builder builder = new WebCustomDiaLog.Builder(getContext(), callBack);
            builder.createCommon().show();
        }


    }

    /**
     * Protected so that the instance is normally obtained through getInstance; sets up the message
     * handler, a Handler bound to the main Looper that runOnMainThread posts to, and the empty
     * listener lists.
     */
    protected MLSDK() {
        messageHandler = new MessageHandler(this);
        this.mHandlerToShow = new Handler(Looper.getMainLooper());
        listeners = new ArrayList<MelreDorListener>();
        activityCallbacks = new ArrayList<MLActivityCallback>(1);
        applicationListeners = new ArrayList<MLApplicationListener>(2);
    }



    /**
     * Can run more than once: preferences and parameters are loaded only when one of them is still
     * missing, for example when onAppAttachBaseContext did not run, but the plugins are
     * re-initialised on every call.
     */
    public void init(Activity context) {

        this.activity = context;
        Log.d(TAG, "=====s初始化 start=====");

        if (cachePrefs == null || msgPrefs == null || sdkParams == null) {

            this.application = context.getApplication();

            this.cachePrefs = this.activity.getSharedPreferences("AccountVists",
                    Context.MODE_PRIVATE);
            this.msgPrefs = this.activity.getSharedPreferences("AccountMsg"
                    ,Context.MODE_PRIVATE);


            this.sdkParams = MLPluginFactory.getInstance().getSDKParams(context);
            this.metaData = MLPluginFactory.getInstance().getMetaData(context);

        }

        // Plugin info is loaded before the plugin singletons below are initialised.
        MLPluginFactory.getInstance().loadPluginInfo(context);
        UMLPush.getInstance().init();
        UMLUser.getInstance().init();
        MelreDorPay.getInstance().init();
        UMLShare.getInstance().init();
        MLAnalytics.getInstance().init();
        UMLDownload.getInstance().init();
        MLDataReport.getInstance().init();

        // If an advertising ID is already cached, or an earlier run stored the support flag, the
        // init request starts at once on the executor; otherwise a plain thread fetches the ID
        // first.
        String adid = getAdVertisingID(null);
        Log.d(TAG, "adid:" + adid);
        String isSupportAdVertisingID = cachePrefs.getString("isSupport_AdVertisingID", "false");
        if(!TextUtils.isEmpty(adid) || "true".equals(isSupportAdVertisingID)) {
            try {
                new InitTask(this).executeOnExecutor(executor);
            } catch (Exception e){
                Log.e(TAG, "init fail:" + e.getMessage());
            }
        } else {
            Thread thread = new Thread(new AdvertisingIdRunnable(this, context));
            thread.start();
        }

        // Defaults to 1 when no visit has been recorded yet.
        this.visits = cachePrefs.getInt("vists", 1);
        setCache("guestFlag", "0");
        // Clears the stored login type at every init.
        this.msgPrefs.edit().putString("sdk_login_type", "").commit();
    }

    // 处理登录验证结果：保存token、通知监听者，并按渠道弹出实名/绑定提示和悬浮菜单
    static void onAuthResult(MLSDK sdk, MelreDorToken token) {
        // Only a successful token replaces the stored user ID and token; a failed one still goes
        // to the listeners below.
        if (token.isSuc()) {
            sdk.sdkUserId = token.getSdkUserID();
            sdk.uToken = token;
        }
        // The stored login uid prefers a cached ext_userId over the token's own user ID.
        String extUserId = sdk.getCache("ext_userId");
        if (TextUtils.isEmpty(extUserId)) {
            sdk.msgPrefs.edit().putString("sdk_login_uid", token.getUserID()).apply();
        } else {
            sdk.msgPrefs.edit().putString("sdk_login_uid", extUserId).apply();
        }
        for (MelreDorListener gameListener : (List<MelreDorListener>) sdk.listeners) {
            gameListener.onAuthResult(token);
        }
        if (token.isSuc()) {
            // Reads the stored token, which the first branch just set to this token.
            if (sdk.uToken.getRealNameFlag() == 1) {
                CustomDialog.Builder builder = new CustomDialog.Builder(sdk.activity, "R.layout.ml_realname_warn", "");
                builder.setPositiveButton(new DismissClickListener(sdk), new DismissClickListener(sdk));
                builder.createCommon().show();
            }
            String channel = Integer.toString(getInstance().getCurrChannel());
            // The last two decimal digits of the channel; for example channel 10033 gives "33",
            // and a one-digit channel such as 7 stays "7".
            String master = channel.length() < 2 ? channel : channel.substring(channel.length() - 2, channel.length());
            Log.d(TAG, "gFlag:" + sdk.uToken.getGuestFlag() + "   isOverseas:" + getInstance().isOverseasChannel());
            // The bind prompt needs all of these: binding not skipped by parameters, no child flag
            // from ThirdGetParamsTool, a guest token, and either channel ending in 33 or an
            // overseas channel.
            if (!sdk.isSkipBindUser() && !ThirdGetParamsTool.isContainsChild() && sdk.uToken.getGuestFlag() == 1
                    && (Integer.valueOf(master).intValue() == 33 || getInstance().isOverseasChannel())) {
                CustomDialog.Builder builder = new CustomDialog.Builder(sdk.activity, "R.layout.ml_hw_dialog_toast", "");
                builder.setPositiveButton(new BindAccountClickListener(sdk), new DismissClickListener(sdk));
                builder.createCommon().show();
            }
            sdk.reportRoleData();
            Log.d(TAG, "isShowMenu:" + Integer.valueOf(master) + getInstance().isOverseasChannel());
            // The showFloatView flag is written by postInit when flag bit 0x200 is set; it is
            // cleared after the menu is shown, so the menu appears once per init reply.
            if ((Integer.valueOf(master).intValue() == 33 || getInstance().isOverseasChannel())
                    && sdk.cachePrefs.getString("showFloatView", "").equals("true")) {
                MLMUSDK.getInstance().init(sdk.getContext());
                MLMUSDK.getInstance().showMenuView(100.0F);
                sdk.cachePrefs.edit().putString("showFloatView", "").commit();
            }
        }
    }

    /**
     * Only a non-empty ID is persisted along with the support flag, but the in-memory field is
     * overwritten in every case, including with null.
     */
    static void onAdvertisingIdResult(MLSDK sdk, String adid) {
        if (adid != null && adid.length() > 0) {
            sdk.cachePrefs.edit().putString("AdVertisingID", adid).commit();
            sdk.cachePrefs.edit().putString("isSupport_AdVertisingID", "true").commit();
        }
        sdk.advertisingId = adid;
    }

    /**
     * Ignores null and callbacks that are already registered.
     */
    public void setActivityCallback(MLActivityCallback callback) {
        if(activityCallbacks.contains(callback) || callback == null) {
            return;
        }
        activityCallbacks.add(callback);
    }

    public MLSDKParams getSDKParams() {
        return sdkParams;
    }

    public String getCurrChannelBid() {
        // Channel number and app version name joined directly, plus "_" and the BId parameter when
        // present; for example channel 12, version "1.0" and BId "7" give "121.0_7".
        return (sdkParams!=null&&sdkParams.contains("BId"))?getCurrChannel()+MLSDKTools.getAppVersionName(activity)+"_"+sdkParams.getString("BId"):getCurrChannel()+MLSDKTools.getAppVersionName(activity);
    }

    public int getCurrChannel() {
        return sdkParams!=null&&sdkParams.contains("ML_Channel")?sdkParams.getInt("ML_Channel"):0;
    }

    public boolean isSkipBindUser() {
        return sdkParams!=null&&sdkParams.contains("ML_SkipBindUser")?sdkParams.getBoolean("ML_SkipBindUser"):false;
    }

    /**
     * Builds a listener by reflection through the class's no-argument constructor; a missing class
     * or a failed construction is printed and yields null, which the callers skip.
     */
    private static MLApplicationListener createApplicationListener(String newAppName) {
        if(newAppName == null || MLSDKTools.isNullOrEmpty(newAppName)) {
            return null;
        }
        MLApplicationListener listener = null;
        // A leading dot makes the name relative to com.melredor.sdk, e.g. ".Foo" becomes
        // "com.melredor.sdk.Foo".
        if (newAppName.startsWith(".")) {
            newAppName = "com.melredor.sdk"+newAppName;
        }
        try {
            final Class<?> clazz = Class.forName(newAppName);
            listener = (MLApplicationListener) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return listener;
    }

    /**
     * Must run before onAppCreate and before the activity init, since it fills the preference
     * stores, parameters and the listener list that later calls read.
     */
    public void onAppAttachBaseContext(Application application, Context base) {
        Log.d(TAG, "application onAppAttachBaseContext");

        // MultiDex is installed before any class lookup below.
        MultiDex.install(application);
        // Cleared first so that a repeated attach does not register the same listeners twice.
        applicationListeners.clear();
        this.application = application;
        this.cachePrefs = base.getSharedPreferences("AccountVists",Context.MODE_PRIVATE);
        this.msgPrefs = base.getSharedPreferences("AccountMsg"
                ,Context.MODE_PRIVATE);
        this.sdkParams = MLPluginFactory.getInstance().getSDKParams(base);
        this.metaData = MLPluginFactory.getInstance().getMetaData(base);
        if (this.metaData.containsKey("ML_APPLICATION_PROXY_NAME")) {

            String name = this.metaData.getString("ML_APPLICATION_PROXY_NAME");
            // The proxy entry is a comma-separated list of class names; empty entries such as the
            // one in "a,,b" are skipped.
            String[] names = name.split(",");
            for (String className : names) {
                if (!TextUtils.isEmpty(className)) {
                    Log.d("MLSDK", "add a new application listener:" + className);
                    MLApplicationListener listener = createApplicationListener(className);
                    if (listener != null) {
                        this.applicationListeners.add(listener);
                    }
                }
            }
        }
        //游戏类
        if (this.metaData.containsKey("ML_Game_Application")) {
            String gameApp = this.metaData.getString("ML_Game_Application");
            MLApplicationListener gameListener = createApplicationListener(gameApp);
            {
                if (gameListener != null) {
                    Log.e(TAG, "add a game application listener:"+gameApp);
                    this.applicationListeners.add(gameListener);
                }
            }
        }

        // Forwards attachBaseContext to all listeners in the order they were added.
        for (MLApplicationListener proxy : (List<MLApplicationListener>) this.applicationListeners) {
            proxy.onProxyAttachBaseContext(base);
        }
    }

    public void onAppCreate(Application application) {
        Log.d(TAG, "application oncreate");
        for (MLApplicationListener proxy : (List<MLApplicationListener>) this.applicationListeners) {
            proxy.onProxyCreate();
        }
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        for (MLApplicationListener proxy : (List<MLApplicationListener>) this.applicationListeners) {
            proxy.onProxyConfigurationChanged(newConfig);
        }
    }

    public int getVists() {
        return this.visits;
    }

    /**
     * Returns an empty string instead of null when no activity has been set yet.
     */
    public String getPackageName() {
        if (this.activity == null) {
            Log.e(TAG, "context is null ,get packageName fail");
            return "";
        }
        String packageName = this.activity.getPackageName();
        return packageName == null ? "" : packageName;
    }

    public String getExtInfo() {
        return this.extInfo;
    }

    public int getLogicChannel(){
        // Only a positive value is cached; when the lookup finds nothing the result stays 0 and is
        // looked up again on the next call.
        if(logicChannel > 0)
            return logicChannel;
        logicChannel = 0;
        String logicChannelStr = MLSDKTools.getLogicChannel(this.application, "MLchannel_");
        if(!TextUtils.isEmpty(logicChannelStr)) {
            // Throws NumberFormatException if the looked-up text is not a whole number.
            this.logicChannel = Integer.valueOf(logicChannelStr).intValue();
        }
        return this.logicChannel;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Returns the cached URL only once it starts with "http"; otherwise it is rebuilt from the
     * ML_URL parameter on each call, and is empty when that parameter is absent.
     */
    public String getMainURL() {
        if (mainUrl != null && mainUrl.startsWith("http")) {
            return mainUrl;
        }
        mainUrl = "";
        if(sdkParams!=null&&sdkParams.contains("ML_URL")) {
            mainUrl = sdkParams.getString("ML_URL");
            if(mainUrl!=null &&mainUrl.equals("https://131.sdk.service.example")) {
                LogUtil.d("s:"+mainUrl);
            }else {
                if(mainUrl!=null &&mainUrl.contains("portal.example")) {
                    mainUrl = mainUrl.replace("ps://", "ps://" + getAppID() + ".");
                }
                LogUtil.d("main:"+mainUrl);
            }
        }

        return mainUrl;
    }

    /**
     * The parameter is not read. The stored ID is returned when it is non-empty or the support
     * flag is "true"; otherwise the in-memory value, possibly null, is returned.
     */
    public String getAdVertisingID(Activity activity) {
        String isSupport_AdVertisingID = cachePrefs.getString("isSupport_AdVertisingID", "false");
        String adid = cachePrefs.getString("AdVertisingID","");
        if(TextUtils.isEmpty(adid) && !"true".equals(isSupport_AdVertisingID)) {
            return advertisingId;
        } else {
            advertisingId = adid;
        }
       return advertisingId;
    }

    public String getWWWMainUrl() {

        // Derives a sibling host from the main URL by replacing its leading host part with "www";
        // for portal URLs the part replaced includes the app ID inserted by getMainURL.
        return getMainURL().contains("portal.example")?getMainURL().replace("https://"+getAppID()+".sdk","https://www"):getMainURL().replace("https://sdk", "https://www");
    }

    public String getGoMainUrl() {
        return getMainURL().contains("portal.example")?getMainURL().replace("https://"+getAppID()+".sdk","https://go"):getMainURL().replace("https://sdk", "https://go");
    }

    public String getGdMainUrl() {
        return getMainURL().contains("portal.example")?getMainURL().replace("https://"+getAppID()+".sdk","https://gdsdk"):getMainURL().replace("https://sdk", "https://gdsdk");
    }

    public int getAppID() {
        return sdkParams!=null&&sdkParams.contains("ML_APPID")?sdkParams.getInt("ML_APPID"):0;
    }

    public String getAppKey() {
        return sdkParams!=null&&sdkParams.contains("ML_APPKEY")?sdkParams.getString("ML_APPKEY"):"";
    }

    /**
     * Resolution order: a stored deviceAdId wins; without an advertising ID a stored
     * customDeviceId is used, or a new default ID is made and stored under it; with an advertising
     * ID a new default ID is stored as deviceAdId.
     */
    public String getImei(Activity activity) {
        try {
            this.imei = cachePrefs.getString("deviceAdId", "");;
            if (!StringUtils.isNullorEmpty(this.imei)) {
                return this.imei;
            }

            if (StringUtils.isNullorEmpty(this.advertisingId)) {
                this.imei = cachePrefs.getString("customDeviceId", "");;
                if (!StringUtils.isNullorEmpty(this.imei)){
                    return this.imei;
                }
                this.imei = PhoneIUtils.getDefaultId();
                cachePrefs.edit().putString("customDeviceId", this.imei).commit();
                return this.imei;
            }
            this.imei = PhoneIUtils.getDefaultId();
            cachePrefs.edit().putString("deviceAdId", this.imei).commit();
            if (!StringUtils.isNullorEmpty(this.imei)) {
                return this.imei;
            }

        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return this.imei;
    }

    public Bundle getMetaData() {
        return this.metaData;
    }

    /**
     * Each lifecycle method below calls every registered activity callback in the order the
     * callbacks were registered.
     */
    public void onResume() {
        List callbackList = this.activityCallbacks;
        if (callbackList != null) {
            Iterator iterator = callbackList.iterator();

            while (iterator.hasNext()) {
                MLActivityCallback callback = (MLActivityCallback) iterator.next();
                callback.onResume();
            }
        }

    }

    public void onNewIntent(Intent intent) {
        List callbackList = this.activityCallbacks;
        if (callbackList != null) {
            Iterator iterator = callbackList.iterator();

            while (iterator.hasNext()) {
                MLActivityCallback callback = (MLActivityCallback) iterator.next();
                callback.onNewIntent(intent);
            }
        }

    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        List callbackList = this.activityCallbacks;
        if (callbackList != null) {
            Iterator iterator = callbackList.iterator();

            while (iterator.hasNext()) {
                MLActivityCallback callback = (MLActivityCallback) iterator.next();
                callback.onSaveInstanceState(savedInstanceState);
            }
        }

    }

    public void onRestart() {
        List callbackList = this.activityCallbacks;
        if (callbackList != null) {
            Iterator iterator = callbackList.iterator();

            while (iterator.hasNext()) {
                MLActivityCallback callback = (MLActivityCallback) iterator.next();
                callback.onRestart();
            }
        }

    }

    /**
     * Stops the delayed runnable and the timer before the callbacks run, then tears down the
     * floating menu and drops role data.
     */
    public void onDestroy() {
        Log.d(TAG, "onDestroy....");
        if (delayedRunnable != null) {
            mHandlerToShow.removeCallbacks(delayedRunnable);
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        List callbackList = this.activityCallbacks;
        if (callbackList != null) {
            Iterator iterator = callbackList.iterator();

            while (iterator.hasNext()) {
                MLActivityCallback callback = (MLActivityCallback) iterator.next();
                callback.onDestroy();
            }
        }
        MLMUSDK.getInstance().destory();
        roleData = null;

    }

    public void onBackPressed() {
        List callbackList = this.activityCallbacks;
        if (callbackList != null) {
            Iterator iterator = callbackList.iterator();

            while (iterator.hasNext()) {
                MLActivityCallback callback = (MLActivityCallback) iterator.next();
                callback.onBackPressed();
            }
        }

    }

    public void onStop() {
        List callbackList = this.activityCallbacks;
        if (callbackList != null) {
            Iterator iterator = callbackList.iterator();

            while (iterator.hasNext()) {
                MLActivityCallback callback = (MLActivityCallback) iterator.next();
                callback.onStop();
            }
        }

    }

    public void onCreate() {
        List callbackList = this.activityCallbacks;
        if (callbackList != null) {
            Iterator iterator = callbackList.iterator();

            while (iterator.hasNext()) {
                MLActivityCallback callback = (MLActivityCallback) iterator.next();
                callback.onCreate();
            }
        }

    }

    public void onConfigurationChanged(Configuration newConfig) {
        List callbackList = this.activityCallbacks;
        if (callbackList != null) {
            Iterator iterator = callbackList.iterator();

            while (iterator.hasNext()) {
                MLActivityCallback callback = (MLActivityCallback) iterator.next();
                callback.onConfigurationChanged(newConfig);
            }
        }

    }

    public void onPause() {
        List callbackList = this.activityCallbacks;
        if (callbackList != null) {
            Iterator iterator = callbackList.iterator();

            while (iterator.hasNext()) {
                MLActivityCallback callback = (MLActivityCallback) iterator.next();
                callback.onPause();
            }
        }

    }

    public void onStart() {
        List callbackList = this.activityCallbacks;
        if (callbackList != null) {
            Iterator iterator = callbackList.iterator();

            while (iterator.hasNext()) {
                MLActivityCallback callback = (MLActivityCallback) iterator.next();
                callback.onStart();
            }
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        List callbackList = this.activityCallbacks;
        if (callbackList != null) {
            Iterator iterator = callbackList.iterator();

            while (iterator.hasNext()) {
                MLActivityCallback callback = (MLActivityCallback) iterator.next();
                callback.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List callbackList = this.activityCallbacks;
        if (callbackList != null) {
            Iterator iterator = callbackList.iterator();

            while (iterator.hasNext()) {
                MLActivityCallback callback = (MLActivityCallback) iterator.next();
                callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

        // The permission manager gets the result after all activity callbacks.
        PermissionManager.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    public boolean isOverseasChannel() {
        boolean isOverseas = false;
        // True only when the meta-data entry app_channel_overseas equals "haiwai"; missing
        // meta-data or key gives false.
        if(this.metaData!=null && this.metaData.containsKey("app_channel_overseas")) {
            String overseas = this.metaData.getString("app_channel_overseas");
            if(overseas.equals("haiwai")) {
                isOverseas = true;
            }
        }

        return isOverseas;
    }

    /**
     * Silently does nothing when no activity has been set, even if the store was already opened in
     * onAppAttachBaseContext.
     */
    public void setCache(String key, String value) {
        if (this.activity == null) {
            return;
        }
        if (this.cachePrefs == null) {
            this.cachePrefs = this.activity.getSharedPreferences("AccountVists", Context.MODE_PRIVATE);
        }
        this.cachePrefs.edit().putString(key, value).commit();
    }

    /**
     * This overload writes booleans to msgPrefs, not cachePrefs, so getCache cannot read what it
     * stores.
     */
    public void setCache(String key, boolean value) {
        if (this.activity == null) {
            return;
        }
        if (this.msgPrefs == null) {
            this.msgPrefs = this.activity.getSharedPreferences("AccountMsg", Context.MODE_PRIVATE);
        }
        this.msgPrefs.edit().putBoolean(key, value).commit();
    }

    /**
     * Returns "" both for a missing key and when no activity has been set.
     */
    public String getCache(String key) {
        if (this.activity == null) {
            return "";
        }
        if (this.cachePrefs == null) {
            this.cachePrefs = this.activity.getSharedPreferences("AccountVists", Context.MODE_PRIVATE);
        }
        return this.cachePrefs.getString(key, "");
    }

    public Application getApplication() {
        return this.application;
    }

    public Activity getContext() {
        return this.activity;
    }

    /**
     * Ignores null and listeners that are already registered; all listener callbacks below go out
     * in registration order.
     */
    public void setSDKListener(MelreDorListener listener) {
        if ((this.listeners.contains(listener))|| (listener == null)) {
            return;
        }
        this.listeners.add(listener);
    }

    public MLUserExtraData getRoleData() {
        return this.roleData;
    }

    public long getCurTime() {
        return this.curTime;
    }

    /**
     * Filled with MelreDorListener instances through setSDKListener.
     */
    protected List listeners;

    /**
     * Stores a query string under hwkfdata: fixed game fields always, and the server and role
     * fields only when the role data has a serverId. The query string also gains the access token.
     */
    final void reportRoleData() {
        Map map = new HashMap();
        map.put("gameName", getAppLabel(getContext()));
        map.put("packageName", "androidkf");
        map.put("gameType", "休闲");
        if (this.roleData != null &&  this.roleData.getMapUserExtraData()!=null
            && this.roleData.getMapUserExtraData().get("serverId") != null) {
            map.put("serverId",(String) this.roleData.getMapUserExtraData().get("serverId"));
            map.put("serverName",(String) this.roleData.getMapUserExtraData().get("serverName"));
            map.put("roleId",(String) this.roleData.getMapUserExtraData().get("roleId"));
            map.put("roleName",(String) this.roleData.getMapUserExtraData().get("roleName"));
            map.put("roleLevel",(String) this.roleData.getMapUserExtraData().get("roleLevel"));
        }
        String result = buildQueryString(map,false);
        LogUtil.d(result);
        this.cachePrefs.edit().putString("hwkfdata", result).commit();
    }

    /**
     * Returns null on any failure, including an app whose label has no resource ID.
     */
    private static String getAppLabel(Context context) {
        try {
            String packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(packageName,0);
            int labelRes = info.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * The map's values are cast to String, so an event map must hold strings. A null or empty
     * eventName makes the call a no-op.
     */
    public void submitExtraData(MLUserExtraData data) {
        Map map = data.getMapUserExtraData();
        String event = (String) map.get("eventName");
        Log.d(TAG, "eventName:" + event);
        if (event == null || event.length() == 0) {
            return;
        }
        if(event.equals("kf") || event.equals("webActivity")) {
            //获取url
            String ext = buildQueryString(map,false);
            LogUtil.e(ext);
            Intent intent = new Intent(this.getContext(), CustomerServiceActivity.class);
            intent.putExtra("extContentUrl", ext);
            intent.putExtra("type", event);
            this.getContext().startActivity(intent);
        }else if(event.equals("hwkf")) {
            String channel = Integer.toString(getInstance().getCurrChannel());
            // Same two-digit channel rule as in onAuthResult; the dialog opens only for a channel
            // ending in 33 or an overseas channel.
            String master = channel.length() < 2 ? channel : channel.substring(channel.length() - 2, channel.length());
            int num = Integer.valueOf(master).intValue();
            if(num == 33 || getInstance().isOverseasChannel()) {
                KFDiaLog.Builder builder = new KFDiaLog.Builder(getContext());
                builder.setPositiveButton(new EmptyClickListener(this));
                builder.createCommon().show();
            }
        }
        try {
            // Only these five event names are sent to the server; others, such as "kf", are
            // handled locally only.
            if (event.equals("createRole") || event.equals("upgrade") || event.equals("enterGame") || event.equals("exitGame") || event.equals("itemChange")) {
                new SubmitEventTask(this).executeOnExecutor(executor, data);
            }
        } catch (Exception e) {
            Log.e(TAG, "submitExtraData fail:" + e.getMessage());
        }
        // upgrade refreshes the role data but, unlike enterGame and createRole, does not update
        // the cached server and role IDs or run the check.
        if (event.equals("upgrade")) {
            this.roleData = data;
            reportRoleData();

            return;
        }
        if (event.equals("enterGame") || event.equals("createRole")) {
            this.roleData = data;
            reportRoleData();

            this.cachePrefs.edit().putString("serverId", (String) map.get("serverId")).commit();
            this.cachePrefs.edit().putString("roleId", (String) map.get("roleId")).commit();

            MLCheck.getInstance().dealCheckRequest(map);

        }
    }

    public boolean isSwitchAccount() {
        return this.switchingAccount;
    }

    public Handler mHandlerToShow;


    /**
     * The notice flag is "true" only when the reply parses and has result 200; a null, empty,
     * non-200 or unparsable reply sets it to "false".
     */
    public void http_Notice(String response) {
        if (response == null || response.isEmpty()) {
            Log.e(TAG, "Notice result is null");
            this.msgPrefs.edit().putString("showHwNoticeActivity", "false").commit();
        }
        else {
            try {
                JSONObject jo = new JSONObject(response);
                int result = jo.getInt("result");
                if (result == 200) {
                    this.msgPrefs.edit().putString("showHwNoticeActivity", "true").commit();
                    Intent intent = new Intent(getContext(), HwNoticeActivity.class);
                    intent.putExtra("data", response);
                    getContext().startActivity(intent);

                }
                else {
                    Log.e(TAG, "Notice result is null");
                    this.msgPrefs.edit().putString("showHwNoticeActivity", "false").commit();
                }

            } catch (Exception e) {
                Log.e(TAG, "Notice result is null");
                this.msgPrefs.edit().putString("showHwNoticeActivity", "false").commit();
            }
        }
    }

    /**
     * Empty replies and those starting with "sdkerror" leave the current ping interval unchanged.
     */
    public void http_Ping(String response) {
        if (response == null || response.isEmpty()){
            return;
        }
        if (response.startsWith("sdkerror")) {
            return;
        }

        try {
            JSONObject jo = new JSONObject(response);
            int result = jo.getInt("result");
            if (result == 200) {
                JSONObject data = jo.getJSONObject("data");
                // optLong gives 0 when nextPing is missing, which the next check turns back into
                // the three-minute default.
                pingInterval = data.optLong("nextPing");
                if (pingInterval == 0) {
                    pingInterval = 3 * 60 * 1000;
                }
            } else if(result == 302) {
                JSONObject data = jo.getJSONObject("data");
                // The message comes from the top level of the reply, while the title and close
                // flag come from its data object.
                pingMessage = jo.optString("msg");
                pingTitle = data.optString("title");
                pingCloseFlag = data.optBoolean("closeFlag");
                pingButtonRes = ResourceHelper.getIdentifier(MLSDK.getInstance().getContext(), "R.string.ml_tt_ping_btn");
                pingButtonRes = pingCloseFlag?ResourceHelper.getIdentifier(MLSDK.getInstance().getContext(), "R.string.ml_tt_ping_exit"):ResourceHelper.getIdentifier(MLSDK.getInstance().getContext(), "R.string.ml_tt_ping_btn");
                // The dialog is built on the main thread from the ping fields set just above.
                MLSDK.getInstance().runOnMainThread(new ExitDialogRunnable(this));
            } else if(result == 301) {
                JSONObject data = jo.getJSONObject("data");
                String url = data.optString("url");
                String title = data.optString("title");
                Intent intent = new Intent();
                intent.setClass(MLSDK.getInstance().getContext(), NetMessageActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                MLSDK.getInstance().getContext().startActivity(intent);
            }

        } catch (JSONException e) {
            pingInterval = 3 * 60 * 1000;
        }
    }


    /**
     * The handler is created in the constructor, so the runnable is normally posted to the main
     * Looper; the activity is used only when the handler is null, and with neither the runnable is
     * not run.
     */
    public void runOnMainThread(Runnable runnable) {
        if (this.mHandlerToShow !=null) {
            this.mHandlerToShow.post(runnable);
            return;
        } else if (this.activity !=null) {
            this.activity.runOnUiThread(runnable);
            return;
        }


    }

    public String getSDKUserID() {
        return this.sdkUserId;
    }

    public MelreDorToken getUToken() {
        return this.uToken;
    }

    public boolean isAuth() {
        // True whenever getMainURL gives a non-null value, which includes the empty string it
        // returns without an ML_URL parameter.
        return getMainURL() != null;
    }

    public boolean isSupportOffline() {
        if((sdkParams!=null&&sdkParams.contains("ML_isSupportOffline"))) {

            return sdkParams.getBoolean("ML_isSupportOffline");
        } else {
            return false;
        }
    }

    public String getSDKVersionCode() {
        String versionCode = "";
        if ((sdkParams!=null&&sdkParams.contains("ML_SDK_VERSION_CODE"))) {
            versionCode = sdkParams.getString("ML_SDK_VERSION_CODE");
        }
        return versionCode;
    }

    public void showTips(String tip) {
        runOnMainThread(new ToastRunnable(this, tip));
    }

    /**
     * Reloads from preferences when the field is null or empty, so a value cleared in memory comes
     * back from storage.
     */
    public String getOtherOAID() {
        if (StringUtils.isNullorEmpty(otherOaid)){
            otherOaid = cachePrefs.getString("Other_OAID", null);
        }
        return otherOaid;
    }

    /**
     * Only non-empty IDs are persisted, while the field always takes the argument; setting null
     * therefore clears the field but not the stored value.
     */
    public void setOtherOAID(String oaid) {
        if (oaid != null && oaid.length()>0) {
            cachePrefs.edit().putString("Other_OAID", oaid).commit();
        }
        otherOaid = oaid;
    }

    /**
     * With several listeners the bitmap of the last one wins; with none, null is returned.
     */
    public Bitmap onBitmap() {
        Bitmap bitmap = null;
        for (MelreDorListener gameListener : (List<MelreDorListener>) this.listeners) {
            bitmap = gameListener.onBitmap();
        }
        return bitmap;
    }


    public void onResult(int code, String msg){
        for (MelreDorListener gameListener : (List<MelreDorListener>) this.listeners) {
            gameListener.onResult(code, msg);
        }
    }

    public void onInitResult(MLInitResult initResult){
        for (MelreDorListener gameListener : (List<MelreDorListener>) this.listeners) {
            gameListener.onInitResult(initResult);
        }
    }

    /**
     * The auth request runs only when isAuth holds; after it the pending runnable and timer are
     * stopped and role data is dropped.
     */
    public void onLoginResult(Map map){
        this.switchingAccount = false;
        for (MelreDorListener gameListener : (List<MelreDorListener>) this.listeners) {
            gameListener.onLoginResult(map);
        }
        if(isAuth()) {
            new AuthTask(this).executeOnExecutor(executor, map);
        }

        if (this.delayedRunnable != null) {
            mHandlerToShow.removeCallbacks(this.delayedRunnable);
        }

        if (this.timer != null) {
            timer.cancel();
            timer = null;
        }

        this.roleData = null;
    }

    public void customDialog(String msg) {
        if(isSupportOffline()) {
            // 离线模式 不弹框，直接重试初始化，超过3次后不再重试
            if(offlineDialogCount > 3) {
                return;
            }
            new InitTask(MLSDK.this).executeOnExecutor(executor);
            offlineDialogCount += 1;
            return;
        }
        // Online mode shows a dialog whose buttons retry init or exit.
        CustomDialog.Builder builder = new CustomDialog.Builder(activity, "R.layout.ml_init_toast_warn", msg);
        builder.setPositiveButton( new InitRetryListener(MLSDK.this),
                new InitExitClickListener(MLSDK.this));
        builder.createCommon().show();

    }

    /**
     * The type argument is not read; the dialog's positive button opens the given URL and the
     * other dismisses it.
     */
    public void customDialog(int type,String url) {

        String layout = "R.layout.ml_init_down_toast_warn";

        CustomDialog.Builder builder = new CustomDialog.Builder(activity, layout,"");
        builder.setPositiveButton(new OpenUrlListener(MLSDK.this,url),
                new DismissClickListener(MLSDK.this));
        builder.createCommon().show();

    }

    public void onCustomData(String msg){
        for (MelreDorListener gameListener : (List<MelreDorListener>) this.listeners) {
            gameListener.onCustomData(msg);
        }
    }

    public void onPayResult(MLPayResult payResult){
        for (MelreDorListener gameListener : (List<MelreDorListener>) this.listeners) {
            gameListener.onPayResult(payResult);
        }
    }

    public void onScreenCapturer(final IScreenCapturerCallBack iScreenCapturerCallBack){
        for (MelreDorListener gameListener : (List<MelreDorListener>) this.listeners) {
            gameListener.onScreenCapturer(iScreenCapturerCallBack);
        }
    }

    public void onLogout(){

        // A token that exists but is already marked failed makes logout a no-op, so a second
        // logout does not notify listeners again.
        if(getUToken() != null && !getUToken().isSuc()){
            return;
        }
        // The tokens are cleared in both preference stores before the current token is marked
        // failed and the listeners are told.
        setCache("refreshToken","");
        setCache("ext_accessToken","");
        this.msgPrefs.edit().putString("refreshToken","").commit();
        this.msgPrefs.edit().putString("ext_accessToken","").commit();
        if(MLSDK.getInstance().getUToken()!=null) {
            MLSDK.getInstance().getUToken().setSuc(false);
            MLSDK.getInstance().getUToken().setToken("");
        }
        for (MelreDorListener gameListener : (List<MelreDorListener>) this.listeners) {
            gameListener.onLogout();
        }


    }


    /**
     * Unlike onLoginResult, the auth request here runs without checking isAuth.
     */
    public void onSwitchAccount(Map map) {
        this.switchingAccount = true;
        for (MelreDorListener gameListener : (List<MelreDorListener>) this.listeners) {
            gameListener.onSwitchAccount(map);
        }

        new AuthTask(MLSDK.this).executeOnExecutor(executor, map);
    }

    public void onSwitchAccount() {
        for (MelreDorListener gameListener : (List<MelreDorListener>) this.listeners) {
            gameListener.onSwitchAccount();
        }
    }

    //绑定
    public void onBindAccount(Map map) {
        new BindAuthTask(MLSDK.this).executeOnExecutor(executor,map);
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setBindMessage(JSONObject bindMessage) {
        this.bindMessage = bindMessage;
    }

    /**
     * No bind message gives false; an empty key asks whether the message has no entries; otherwise
     * true only when the key's value is 1.
     */
    public boolean getBindMessage(String key) {
        if (this.bindMessage == null) {
            return false;
        }
        if (StringUtils.isNullorEmpty(key)){
            return this.bindMessage.length()==0;
        } else {
            if (this.bindMessage.has(key)){
                return this.bindMessage.optInt(key) == 1;
            } else {
                return false;
            }

        }
    }

    /**
     * A null reply, a result other than 200, or any exception while reading a 200 reply, such as a
     * missing time, publicKey, extInfo or flag, ends in notifyInitFailed.
     */
    public void postInit(String response) {
        try {
            if (response == null) {
                notifyInitFailed("");
                return;
            }

            JSONObject jo = new JSONObject(response);
            int result = jo.getInt("result");
            if (result == 200) {
                this.cachePrefs.edit().putInt("vists", this.visits + 1).commit();
                JSONObject data = jo.getJSONObject("data");
                this.curTime = (data.getLong("time") - this.requestStartTime);
                this.publicKey = data.getString("publicKey");
                this.extInfo = data.getString("extInfo");
                String gameUrl = data.optString("gameUrl");
                int tchannelType = data.getInt("flag");
                Log.d(TAG, "tchannelFlag:" + tchannelType);
                // A negative flag skips all feature bits; for example flag 0x300 (768) starts the
                // notice task and sets showFloatView but not showServiceView.
                if(tchannelType >= 0) {
                    if((tchannelType & 0x100) == 0x100) {
                        //execute notice task
                        new NoticeTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    if((tchannelType & 0x200) == 0x200) {
                        this.cachePrefs.edit().putString("showFloatView", "true").commit();
                    }
                    if((tchannelType & 0x400) == 0x400) {
                        Log.d(TAG, "showServiceView");
                        this.msgPrefs.edit().putString("showServiceView", "true").commit();
                    }
                }
                // The FB icon flag is reset to "true" on each successful init and set to "false"
                // only when gameUrl equals "showFBIcon", ignoring case.
                this.cachePrefs.edit().putString("showFBIcon", "true").commit();
                if(!TextUtils.isEmpty(gameUrl) && gameUrl.equalsIgnoreCase("showFBIcon")) {
                    this.cachePrefs.edit().putString("showFBIcon", "false").commit();
                }

                Log.d(TAG, "=====sdk初始化完成=====");
                MLInitResult initResult = new MLInitResult();
                initResult.setExtension(response);
                // Goes through getInstance, which returns this same singleton.
                MLSDK.getInstance().onInitResult(initResult);
            }
            else {
                Log.e(TAG, "初始化失败:result =  " + result );
                notifyInitFailed("err:" + response);
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyInitFailed("err:" + response);
        }
    }

    /**
     * Hands the message to the handler with what set to 32; it is dropped if the handler is null.
     */
    void notifyInitFailed(String msg) {
        Message mes = new Message();
        mes.what = 32;
        mes.obj = msg;
        if (this.messageHandler != null) {
            this.messageHandler.sendMessage(mes);
        }
    }

    /**
     * The dialog cannot be cancelled by back or outside taps; only its ok button dismisses it.
     */
    public void showDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MLSDK.getInstance().getContext());
        builder.setTitle("tip");
        builder.setMessage(msg);
        builder.setPositiveButton("ok", new DismissClickListener(MLSDK.this));
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Adds accessToken to the caller's map before encoding, so the map is changed. Unless
     * useWebData is true, a cached ext_accessToken replaces the SDK token. Keys follow the map's
     * own iteration order.
     */
    private String buildQueryString(Map map, boolean useWebData) {
        if(map == null){
            return "";
        }
        map.put("accessToken",getAccessToken());
        String webContentData = getCache("ext_accessToken");
        if (webContentData.length()>0&&!useWebData) {
            map.put("accessToken", webContentData);
        }
        StringBuffer sign = new StringBuffer();
        Iterator keyIterator = map.keySet().iterator();
        while (keyIterator.hasNext()) {
            String key = (String) keyIterator.next();
            // eventName is never part of the output, and because it is skipped before the
            // separator it leaves no stray "&".
            if(key.equalsIgnoreCase("eventName")){
                continue;
            }
            if (sign.length() != 0) {
                sign.append("&");
            }
            if (map.get(key) != null) {
                try {
                    sign.append(key).append("=").append(URLEncoder.encode((String) map.get(key), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                // A null value is written as "key=" with nothing after it.
                sign.append(key).append("=");
            }

        }
        // URLEncoder turns spaces into "+", so they become "%20"; for example the value "a b" ends
        // as "a%20b".
        String result = sign.toString().replaceAll("\\+", "%20");
        return result;
    }

    public boolean isAndroidM() {
        // True only for API levels above M, so API 23 itself gives false.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.M;
    }


    /**
     * Returns true when at least 3000 ms passed since the previous call, including the first call,
     * where the stored time is 0. The time is stored on every call, so rapid repeated calls keep
     * returning false.
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean isFast = time - this.lastFastClickTime >= 3000;
        this.lastFastClickTime = time;
        return isFast;
    }

    public boolean isTopActivity(String activityName){
        ActivityManager am = (ActivityManager) this.activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Reads the top activity of the first running task the system reports, and matches by
        // substring, so "Main" matches any class name that contains it.
        ComponentName taskTopComponent = am.getRunningTasks(1).get(0).topActivity;
        Log.d("classname","isTopActivity = "+taskTopComponent.getClassName());
        boolean isTop =  taskTopComponent.getClassName().contains(activityName);
        Log.d("classname","isTop = "+isTop);
        return isTop;
    }
}
