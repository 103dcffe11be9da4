/*
 * Sends a bind-verification request for the current user and records which providers the account
 * is linked to. BindAuth builds a body from the channel id, an access token and the caller's map,
 * signs it together with the headers and posts it. On result 200 it hands the bindList object to
 * MLSDK and to putLocalMessage. putLocalMessage turns the bindList text into cached flags
 * (binded_v3 and one isBind entry per provider). MelreDorVerify also calls it after login, so both
 * paths write the same cache keys.
 */
package com.melredor.sdk.verify;

import android.text.TextUtils;
import android.util.Log;

import com.melredor.sdk.MLSDK;
import com.melredor.sdk.utils.MLHttpUtils;
import com.melredor.sdk.utils.ThirdGetParamsTool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONObject;

public class MelreDorBindVerify {
    private static String accountType;

    public MelreDorBindVerify() {
    }

    /**
     * Returns the raw response text whatever its result code, so the caller must check result
     * itself. It returns null when building, sending or parsing throws. Every param value is cast
     * to String, so a non-String value also ends in that null return.
     */
    public static String BindAuth(Map param) {
        try {
            Map<String, String> bodyParams = new HashMap();
            // accountType is only stored and logged in this class; an absent value falls back to
            // "solnomex".
            if (param.get("haiwai") != null && param.get("haiwai") != "") {
                accountType = (String) param.get("haiwai");
                Log.d("MLSDK", "bindAccountType:" + accountType);
            } else {
                accountType = "solnomex";
            }

            bodyParams.put("channelId", ThirdGetParamsTool.getCurrChannel() + "");
            // A non-empty ext_accessToken in the cache wins. Otherwise MLSDK.getAccessToken is
            // used, which MelreDorVerify.parseAuthResponse sets after a successful login.
            String ml_at = MLSDK.getInstance().getCache("ext_accessToken");
            if (TextUtils.isEmpty(ml_at)) {
                ml_at = MLSDK.getInstance().getAccessToken();
            }

            bodyParams.put("accessToken", ml_at);
            Iterator iterator = param.entrySet().iterator();

            // The nested loops walk the param map once, and the do-while skips null values. When
            // the iterator runs out, the innermost branch signs, sends and returns, which is the
            // only normal way out.
            while (true) {
                while (true) {
                    Entry entry;
                    do {
                        if (!iterator.hasNext()) {
                            Map headerParams = MLHttpUtils.getHeaderParams();
                            // The signature covers both the body and the headers, so every body
                            // field must be in bodyParams before this line.
                            headerParams.put("X-App-Sign", MLHttpUtils.Sign(bodyParams, headerParams, ThirdGetParamsTool.getAppKey()));
                            String bindResult = MLHttpUtils.sendPost(ThirdGetParamsTool.getMainUrl() + "/v2/User/BindVerify", bodyParams, headerParams);
                            Log.d("MLSDK", "bindResult:" + bindResult);
                            JSONObject result = new JSONObject(bindResult);
                            // On success the bindList is cached as text, which is empty when the
                            // object is absent, and only then does putLocalMessage read it.
                            if (result.getInt("result") == 200) {
                                JSONObject bindList = result.optJSONObject("bindList");
                                MLSDK.getInstance().setBindMessage(bindList);
                                String bindMessage = "";
                                if (bindList != null) {
                                    bindMessage = bindList.toString();
                                }

                                MLSDK.getInstance().setCache("bindList_message", bindMessage);
                                putLocalMessage(bindMessage);
                            } else {
                                String tipMsg = result.optString("msg");
                                // Messages of two or fewer non-space characters are not shown:
                                // "Bind failed" appears, "ok" does not.
                                if (!TextUtils.isEmpty(tipMsg) && tipMsg.trim().length() > 2) {
                                    MLSDK.getInstance().showTips(tipMsg);
                                }
                            }

                            return bindResult;
                        }

                        entry = (Entry) iterator.next();
                    } while (entry.getValue() == null);

                    // Empty strings are dropped too. For example, {uid=42, vChannelId=7,
                    // bindFlag=1, note=""} adds ch_uid=42, vChannelId=7 and bindFlag=1, and
                    // nothing for note.
                    if (((String) entry.getValue()).length() > 0) {
                        String key;
                        String ml_value;
                        // Keys other than vChannelId and bindFlag are sent with the "ch_" prefix
                        if (entry.getKey() == null || !((String) entry.getKey()).equals("vChannelId")) {
                            if (entry.getKey() != null && ((String) entry.getKey()).equals("bindFlag")) {
                                key = (String) entry.getKey();
                                ml_value = (String) entry.getValue();
                            } else {
                                // The prefix also keeps a caller key such as channelId or
                                // accessToken from replacing the values set above. The haiwai
                                // entry itself goes out as ch_haiwai.
                                key = "ch_" + (String) entry.getKey();
                                ml_value = (String) entry.getValue();
                            }
                        } else {
                            key = (String) entry.getKey();
                            ml_value = (String) entry.getValue();
                        }

                        bodyParams.put(key, ml_value);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * bindMessage must not be null, since its length is read first. When isContainsChild is true
     * and the text is under five characters, nothing is written and the earlier flags stay.
     * Otherwise every flag is rewritten.
     */
    public static void putLocalMessage(String bindMessage) {
        if (!ThirdGetParamsTool.isContainsChild() || bindMessage.length() >= 5) {
            // Five characters is the cut for a bind list with content. An empty list "{}" (2
            // characters) gives binded_v3 false, while a list with any entry is longer.
            if (!TextUtils.isEmpty(bindMessage) && bindMessage.length() >= 5) {
                MLSDK.getInstance().setCache("binded_v3", "true");
            } else {
                MLSDK.getInstance().setCache("binded_v3", "false");
            }

            // Each provider flag is a plain substring test on the JSON text, so the name may match
            // in a key or a value. For example, {"google":"x"} sets isBindGoogle true and the
            // other five flags false.
            if (bindMessage.contains("huawei")) {
                MLSDK.getInstance().setCache("isBindHuaWei", true);
            } else {
                MLSDK.getInstance().setCache("isBindHuaWei", false);
            }

            if (bindMessage.contains("google")) {
                MLSDK.getInstance().setCache("isBindGoogle", true);
            } else {
                MLSDK.getInstance().setCache("isBindGoogle", false);
            }

            if (bindMessage.contains("facebook")) {
                MLSDK.getInstance().setCache("isBindFacebook", true);
            } else {
                MLSDK.getInstance().setCache("isBindFacebook", false);
            }

            if (bindMessage.contains("twitter")) {
                MLSDK.getInstance().setCache("isBindTwitter", true);
            } else {
                MLSDK.getInstance().setCache("isBindTwitter", false);
            }

            if (bindMessage.contains("naver")) {
                MLSDK.getInstance().setCache("isBindNaver", true);
            } else {
                MLSDK.getInstance().setCache("isBindNaver", false);
            }

            if (bindMessage.contains("local")) {
                MLSDK.getInstance().setCache("isBindAccount", true);
            } else {
                MLSDK.getInstance().setCache("isBindAccount", false);
            }

        }
    }
}
