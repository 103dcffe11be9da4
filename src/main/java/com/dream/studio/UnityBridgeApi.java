/*
 * Forwards static calls from the Unity side to one GameActivity instance, and reports Unity
 * exceptions and a user id to Firebase Crashlytics directly. Init must run first, because every
 * forwarding method reads the static act field, which stays null until then. The typed
 * TAReportUser overloads box their value into an Object and pass through private helpers, so the
 * activity gets a single Object-typed method per operation. FirebaseLog and FirebaseLogUserId
 * never read act, so they work before Init.
 */
package com.dream.studio;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class UnityBridgeApi {
    /**
     * Shared by every forwarding method; only Init writes it, and a second Init replaces the
     * earlier activity.
     */
    private static GameActivity act;

    public static void Init(GameActivity gameActivity) {
        act = gameActivity;
    }

    public static void MLLogin() {
        act.MLLogin();
    }

    public static void MLLogout() {
        act.MLLogout();
    }

    public static void MLExit() {
        act.MLExit();
    }

    /**
     * All ten arguments go to the activity unchanged and in the same order.
     */
    public static void MLPay(String method, String describe, String order, int amount, String callbackUrl, int productNumber, String productId, String userId, int currencyType, String reserved) {
        act.MLPay(method, describe, order, amount, callbackUrl, productNumber, productId, userId, currencyType, reserved);
    }

    public static void TAReportEvent(String event, String properties) {
        act.TAReportEvent(event, properties);
    }

    public static void TATimeEvent(String event) {
        act.TATimeEvent(event);
    }

    public static void TAReportUser_Set(String key, int value) {
        TAReportUser_SetInternal(key, value);
    }

    public static void TAReportUser_Set(String key, long value) {
        TAReportUser_SetInternal(key, value);
    }

    public static void TAReportUser_Set(String key, double value) {
        TAReportUser_SetInternal(key, value);
    }

    public static void TAReportUser_Set(String key, float value) {
        TAReportUser_SetInternal(key, value);
    }

    public static void TAReportUser_Set(String key, boolean value) {
        TAReportUser_SetInternal(key, value);
    }

    public static void TAReportUser_Set(String key, String value) {
        TAReportUser_SetInternal(key, value);
    }

    /**
     * Overloads reach this helper with the value boxed by its declared type, so an int arrives as
     * Integer and a float as Float.
     */
    private static void TAReportUser_SetInternal(String key, Object value) {
        act.TAReportUser_Set(key, value);
    }

    public static void TAReportUser_SetOnce(String key, int value) {
        TAReportUser_SetOnceInternal(key, value);
    }

    public static void TAReportUser_SetOnce(String key, long value) {
        TAReportUser_SetOnceInternal(key, value);
    }

    public static void TAReportUser_SetOnce(String key, double value) {
        TAReportUser_SetOnceInternal(key, value);
    }

    public static void TAReportUser_SetOnce(String key, float value) {
        TAReportUser_SetOnceInternal(key, value);
    }

    public static void TAReportUser_SetOnce(String key, boolean value) {
        TAReportUser_SetOnceInternal(key, value);
    }

    public static void TAReportUser_SetOnce(String key, String value) {
        TAReportUser_SetOnceInternal(key, value);
    }

    private static void TAReportUser_SetOnceInternal(String key, Object value) {
        act.TAReportUser_SetOnce(key, value);
    }

    public static void TAReportUser_Add(String key, int value) {
        TAReportUser_AddInternal(key, value);
    }

    public static void TAReportUser_Add(String key, long value) {
        TAReportUser_AddInternal(key, value);
    }

    public static void TAReportUser_Add(String key, float value) {
        // The float is widened to double before boxing, so the activity receives a Double here,
        // unlike the Set and SetOnce float overloads. For example, 0.1f arrives as
        // 0.10000000149011612.
        TAReportUser_AddInternal(key, (double) value);
    }

    public static void TAReportUser_Add(String key, double value) {
        TAReportUser_AddInternal(key, value);
    }

    private static void TAReportUser_AddInternal(String key, Object value) {
        act.TAReportUser_Add(key, value);
    }

    public static void TAReportLogin(String userId) {
        act.TAReportLogin(userId);
    }

    public static void ISPlayRewardAd() {
        act.ISPlayRewardAd();
    }

    public static void ISLoadRewardAd() {
        act.ISLoadRewardAd();
    }

    public static void OpenReview() {
        act.OpenReview();
    }

    public static void MLReportEvent(String event, String properties) {
        act.MLReportEvent(event, properties);
    }

    public static void MLAdjustEvent(String event, String properties) {
        act.MLAdjustEvent(event, properties);
    }

    public static void MLFirebaseEvent(String event, String properties) {
        act.MLFirebaseEvent(event, properties);
    }

    // FirebaseLog将Unity异常上报到Crashlytics
    public static void FirebaseLog(String condition, String stackTrace) {
        // 第一步：获取Unity的异常信息
        String unityException1 = "Unity Exception: " + condition + "\n" + stackTrace;
        // The message holds both the condition and the full trace text, so the report keeps the
        // raw trace even though frames are rebuilt below.
        Throwable throwable = new Throwable(unityException1);
        
        // 第二步：根据Unity的堆栈文本构建栈帧
        String[] stackLines = stackTrace.split("\n");
        StackTraceElement[] stackTraceElements = new StackTraceElement[stackLines.length];
        for (int i = 0; i < stackLines.length; i++) {
            String methodCall = stackLines[i].trim();
            // Each trimmed line becomes the method name under class "Unity" and file
            // "UnityScript". The line number is the 1-based position in the trace, so the third
            // line gets 3.
            StackTraceElement unityStackTraceEle = new StackTraceElement("Unity", methodCall, "UnityScript", i+1);
            stackTraceElements[i] = unityStackTraceEle;
        }
        // This replaces the frames captured when the Throwable was built, so the report shows the
        // Unity lines instead of this Java call site.
        throwable.setStackTrace(stackTraceElements);
        
        // 第三步：向Google Firebase发送信息
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void FirebaseLogUserId(String userId) {
        // Crashlytics attaches this id to reports recorded after the call.
        FirebaseCrashlytics.getInstance().setUserId(userId);
    }

    // 获取最近一笔支付数据
    public static String GetLastPaymentData() {
        // Returns whatever string the activity holds, with no conversion here.
        return act.getLastPaymentData();
    }

    // 检查是否自动登录
    public static boolean IsAutoLogin() {
        return act.isAutoLogin();
    }

    // 获取安装来源数据
    public static String GetInstallReferrerData() {
        return act.getInstallReferrerData();
    }
}
