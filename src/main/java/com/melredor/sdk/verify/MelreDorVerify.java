/*
 * Verifies a channel login with the server, turns the reply into a MelreDorToken and caches
 * session state along the way. auth copies the caller's map into a signed body, posts it to
 * /v2/User/VerifyChannel and passes the text to parseAuthResponse. The two methods share the
 * static loginAccountType, so auth must set it before parsing. On result 200 the parser stores the
 * login type in the AccountMsg preferences and the bind list through
 * MelreDorBindVerify.putLocalMessage. It also stores the refresh and access tokens and the guest
 * flag through MLSDK before building the token.
 */
package com.melredor.sdk.verify;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.melredor.MelreDorSDK;
import com.melredor.MelreDorUser;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.log.LogUtil;
import com.melredor.sdk.utils.MLHttpUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the channel login verification and turns the server reply into an MelreDorToken.
 */
public class MelreDorVerify {
    /**
     * Taken from the haiwai entry of the auth call and may be null. It is static, so
     * parseAuthResponse sees the value from the most recent auth call.
     */
    private static String loginAccountType;

    public MelreDorVerify() {
    }

    /**
     * Every failure path returns an empty MelreDorToken, never null.
     */
    private static MelreDorToken parseAuthResponse(String authResult) {
        if (authResult != null && !TextUtils.isEmpty(authResult)) {
            Log.d("MLSDK", "auth LoginAccountType：" + loginAccountType);

            try {
                JSONObject json = new JSONObject(authResult);
                int stateCode = json.getInt("result");
                // A non-200 result shows the server msg when there is one and writes nothing else.
                if (stateCode != 200) {
                    Log.d("MLSDK", "auth failed. the state is " + stateCode);
                    String msg = json.optString("msg");
                    if (msg != null && msg.length() > 0) {
                        MLSDK.getInstance().showTips(msg);
                    }

                    MelreDorToken emptyToken = new MelreDorToken();
                    return emptyToken;
                } else {
                    Context context = MLSDK.getInstance().getContext();
                    SharedPreferences sp = context.getSharedPreferences("AccountMsg", Context.MODE_PRIVATE);
                    // Matching ignores case, and the value is stored as given, so "Google" is
                    // saved as "Google". A null or any other type, such as "email", is saved as
                    // account.
                    if (!"google".equalsIgnoreCase(loginAccountType) && !"facebook".equalsIgnoreCase(loginAccountType) && !"huawei".equalsIgnoreCase(loginAccountType) && !"twitter".equalsIgnoreCase(loginAccountType) && !"naver".equalsIgnoreCase(loginAccountType)) {
                        sp.edit().putString("sdk_login_type", "account").commit();
                    } else {
                        sp.edit().putString("sdk_login_type", loginAccountType).commit();
                    }

                    // A missing data object throws here and yields an empty token, though
                    // sdk_login_type has already been committed.
                    JSONObject data = json.getJSONObject("data");
                    JSONObject bindLists = json.optJSONObject("bindList");
                    MLSDK.getInstance().setBindMessage(bindLists);
                    String bindListStr = "";
                    if (bindLists != null) {
                        bindListStr = bindLists.toString();
                    }

                    MLSDK.getInstance().setCache("bindList_message", bindListStr);
                    MelreDorBindVerify.putLocalMessage(bindListStr);
                    int realNameFlag;
                    // loginResponse receives the raw data JSON before the tokens below are cached.
                    if (MelreDorUser.getInstance().isSupport("loginResponse")) {
                        MelreDorUser.getInstance().loginResponse(data.toString());
                    }

                    String refreshToken = data.optString("refreshToken");
                    MLSDK.getInstance().setCache("refreshToken", refreshToken);
                    // optInt gives 0 for a missing flag, so a reply without guestFlag counts as a
                    // non-guest login.
                    realNameFlag = data.optInt("realNameFlag");
                    int guestFlag = data.optInt("guestFlag");
                    // LoginSuc holds the whole data JSON. The extData keys are added after it, so
                    // an extData key named LoginSuc would replace it.
                    Map extMaps = new HashMap();
                    extMaps.put("LoginSuc", data.toString());
                    String key;
                    // optString returns "" when extData is missing and "null" when it is JSON
                    // null, so both are skipped. A non-empty value that is not an object makes
                    // getJSONObject throw, which ends in an empty token.
                    if (data.optString("extData") != null && !"null".equals(data.optString("extData")) && !"".equals(data.optString("extData"))) {
                        JSONObject extData = data.getJSONObject("extData");
                        Iterator keys = extData.keys();

                        while (keys.hasNext()) {
                            key = keys.next().toString();
                            extMaps.put(key, extData.optString(key));
                        }
                    }

                    MLSDK.getInstance().setCache("accessToken", data.optString("accessToken"));
                    // This runs after the login-type write above, so a guest login replaces the
                    // provider or account type with guest.
                    if (guestFlag == 1) {
                        MLSDK.getInstance().setCache("guestFlag", "1");
                        sp.edit().putString("sdk_login_type", "guest").commit();
                    } else {
                        MLSDK.getInstance().setCache("guestFlag", "0");
                    }

                    // The access token is both cached and set on MLSDK. The MLSDK value is what
                    // BindAuth falls back to when ext_accessToken is empty.
                    MLSDK.getInstance().setAccessToken(data.optString("accessToken"));
                    MelreDorToken token = new MelreDorToken(data.optString("userId"), data.optString("chUserId"), data.optString("userToken"), data.optString("extData"), realNameFlag, guestFlag, extMaps);
                    return token;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return new MelreDorToken();
            }
        } else {
            return new MelreDorToken();
        }
    }

    /**
     * v2userData values must be Strings. A non-String value throws ClassCastException, which is
     * caught like any other failure.
     */
    public static MelreDorToken auth(Map v2userData) {
        try {
            Map bodyParams = new HashMap();
            Context context = MelreDorSDK.getInstance().getContext();
            loginAccountType = (String) v2userData.get("haiwai");
            bodyParams.put("channelId", MLSDK.getInstance().getCurrChannel() + "");
            Iterator iterator = v2userData.entrySet().iterator();

            while (iterator.hasNext()) {
                Entry entry = (Entry) iterator.next();
                // Null and empty values are skipped, and the haiwai entry itself is sent as
                // ch_haiwai.
                if (entry.getValue() != null && ((String) entry.getValue()).length() > 0) {
                    String key;
                    String ml_value;
                    // Keys other than vChannelId and bindFlag are sent with the "ch_" prefix
                    if (entry.getKey() != null && ((String) entry.getKey()).equals("vChannelId")) {
                        key = (String) entry.getKey();
                        ml_value = (String) entry.getValue();
                    } else if (entry.getKey() != null && ((String) entry.getKey()).equals("bindFlag")) {
                        key = (String) entry.getKey();
                        ml_value = (String) entry.getValue();
                    } else {
                        key = "ch_" + (String) entry.getKey();
                        ml_value = (String) entry.getValue();
                    }

                    bodyParams.put(key, ml_value);
                }
            }
            // Signing comes after the loop, so the signature covers every body field.
            Map headerParams = MLHttpUtils.getHeaderParams();
            headerParams.put("X-App-Sign", MLHttpUtils.Sign(bodyParams, headerParams, MLSDK.getInstance().getAppKey()));
            String regUrl = MLSDK.getInstance().getMainURL() + "/v2/User/VerifyChannel";
            String authResult = MLHttpUtils.sendPost(regUrl, bodyParams, headerParams);
            // The response carries access, refresh and user tokens, so only its size is logged
            LogUtil.d("auth authResult length：" + (authResult == null ? 0 : authResult.length()));
            MelreDorToken data = parseAuthResponse(authResult);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when building the body, signing or sending threw.
        return new MelreDorToken();
    }
}
