/*
 * Sends the SDK's HTTPS requests and builds their signatures and device headers. getHeaderParams
 * gathers device, channel and time values from MLSDK; Sign joins parameters and headers in key
 * order with a secret and hands the string to MLFunc. sendPost and httpGet form-encode parameters
 * with buildQueryString and return the response body as one string with line breaks removed.
 */
package com.melredor.sdk.utils;

import android.os.Build;
import android.util.Log;

import com.solnomex.account.MLFunc;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MLSDKTools;
import com.melredor.sdk.log.LogUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.net.ssl.HttpsURLConnection;

public class MLHttpUtils {

    public static String Sign(Map<String, String> paramsSign, Map<String, String> headParams, String key) {
        return Sign(paramsSign, headParams, key, false);
    }

    /**
     * Example: params {b:"2", a:"1"}, headers {X-T:" 9 "} and key "k" give "a=1&b=2&x-t=9&k". Null
     * or empty values are skipped. Header keys are lowercased and their values always trimmed, and
     * a header overrides a parameter with the same lowercased key.
     */
    public static String Sign(Map<String, String> paramsSign, Map<String, String> headParams, String key, boolean isTrimp) {
        TreeMap<String, String> sortedParams = new TreeMap<>();
        for (Map.Entry<String, String> m : paramsSign.entrySet()) {
            if (m.getValue() != null && m.getValue().length() > 0) {
                sortedParams.put(m.getKey(), isTrimp ? m.getValue().trim() : m.getValue());
            }
        }
        for (Map.Entry<String, String> m : headParams.entrySet()) {
            if (m.getValue() != null && m.getValue().length() > 0) {
                sortedParams.put(m.getKey().toLowerCase(Locale.ENGLISH), m.getValue().trim());
            }
        }
        StringBuilder sbParamsAll = new StringBuilder();
        for (Map.Entry<String, String> m : sortedParams.entrySet()) {
            if (m.getValue() != null && m.getValue().length() > 0) {
                //按key升序拼接非空参数
                sbParamsAll.append(m.getKey()).append("=").append(m.getValue()).append("&");
            }
        }
        sbParamsAll.append(key);
        return MLFunc.getSolnomexSign(sbParamsAll.toString());
    }

    private static String postRequest(String addr, Map<String, String> params, Map<String, String> headerParams, int timeout) {
        // A timeout of 0 means 20000 ms, used for both connect and read.
        int r_timeout = timeout == 0 ? 20000 : timeout;
        String res_json = "";
        StringBuffer buffer = new StringBuffer();
        String postdata = "";
        if (params != null) {
            postdata = buildQueryString(params);
        }
        Locale locale = Locale.getDefault();
        String lang = locale.toLanguageTag();
        if (!StringUtils.isNullorEmpty(lang) && lang.contains("-")) {
            lang = lang.split("-")[0];
        } else {
            lang = locale.getLanguage();
        }
        // For locale zh-CN this gives "zh-CN,zh;q=0.9"; a tag without "-" falls back to the bare
        // language.
        String acceptLanguage = locale.toLanguageTag() + "," + lang + ";q=0.9";
        if (addr == null) {
            return "";
        }
        URL uri = null;
        HttpsURLConnection conn = null;
        InputStreamReader isr = null;
        try {
            uri = new URL(addr);
            // Debug builds honour the system proxy; other builds connect directly.
            if (LogUtil.isDebug) {
                // The cast to HttpsURLConnection requires an https address; any other URL ends in
                // the catch and the "error:" result.
                conn = (HttpsURLConnection) uri.openConnection();
            } else {
                //forbidden proxy
                conn = (HttpsURLConnection) uri.openConnection(Proxy.NO_PROXY);
            }
            if (headerParams != null) {
                for (String key : headerParams.keySet()) {
                    conn.setRequestProperty(key, headerParams.get(key));
                }
            }
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(r_timeout);
            conn.setReadTimeout(r_timeout);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setRequestProperty("Accept-Language", acceptLanguage);
            String userAgent = System.getProperty("http.agent") + " mlsdkV2/2021 gacraV2/sdf";
            conn.setRequestProperty("User-Agent", userAgent);

            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            dos.writeBytes(postdata);
            dos.flush();
            dos.close();
            int response = conn.getResponseCode();
            Log.d("MLSDK", "response code:" + response);
            // Status 400 and above reads the error stream, so error bodies come back as normal
            // results.
            if (response >= 400) {
                isr = new InputStreamReader(conn.getErrorStream());
            } else {
                isr = new InputStreamReader(conn.getInputStream());
            }
            BufferedReader in = new BufferedReader(isr);
            String line;
            while ((line = in.readLine()) != null) {
                buffer.append(line);
            }
            res_json = buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are returned as "error:" plus the message rather than thrown, so callers
            // must check that prefix.
            res_json = "error:" + e.getMessage();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    LogUtil.d("MLSDK request:" + e.getMessage());
                }
            }
        }
        return res_json;
    }

    private static String buildQueryString(Map<String, String> params) {
        if (params == null) {
            return "";
        }
        try {
            StringBuffer buffer = new StringBuffer();
            Set<String> keys = params.keySet();
            Iterator<String> it = keys.iterator();
            while (it.hasNext()) {
                String key = it.next();
                if (buffer.length() != 0) {
                    buffer.append("&");
                }
                if (params.get(key) != null) {
                    buffer.append(key).append("=").append(URLEncoder.encode(params.get(key), "utf-8"));
                } else {
                    buffer.append(key).append("=");
                }
            }
            // URLEncoder writes spaces as "+", which becomes "%20"; a literal "+" is already "%2B"
            // and is not touched. Pairs follow the map's iteration order, and a null value gives
            // "key=".
            return buffer.toString().replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public static Map<String, String> getHeaderParams() {
        Map<String, String> headParams = new HashMap<String, String>();
        headParams.put("X-App-AdvId", MLSDK.getInstance().getAdVertisingID(MLSDK.getInstance().getContext()));
        String currMainChannel = Integer.toString(MLSDK.getInstance().getCurrChannel());
        // The last two digits decide. For example, 10033 gives "33", which means overseas, and
        // 10002 gives "02", which is 2; a one-digit channel is taken whole.
        String sub = currMainChannel.length() < 2 ? currMainChannel : currMainChannel.substring(currMainChannel.length() - 2, currMainChannel.length());
        if (Integer.valueOf(sub) == 33 || MLSDK.getInstance().isOverseasChannel()) {
            headParams.put("X-App-Solnomex", "haiwai");
        } else if (Integer.valueOf(sub) == 2) {
            headParams.put("X-App-SolnoMex", "solnomex");
        }
        headParams.put("X-App-AndroidId", MLSDKTools.getAndroidID(MLSDK.getInstance().getContext()));
        headParams.put("X-App-MAC", MLSDKTools.getMac());
        headParams.put("X-App-DeviceId", MLSDK.getInstance().getImei(MLSDK.getInstance().getContext()));
        headParams.put("X-App-DeviceModel", Build.MODEL);
        headParams.put("X-App-PackId", MLSDK.getInstance().getCurrChannelBid());
        headParams.put("X-App-BId", MLSDK.getInstance().getPackageName());
        headParams.put("X-App-OS", "Android");
        headParams.put("X-App-OSVersion", Build.VERSION.RELEASE);
        headParams.put("X-App-IMEI", MLSDK.getInstance().getImei(MLSDK.getInstance().getContext()));
        headParams.put("X-App-NetType", MLSDKTools.GetNetworkType(MLSDK.getInstance().getContext()));
        // The value is MLSDK's getCurTime plus the current epoch milliseconds, joined as a string.
        headParams.put("X-App-Time", MLSDK.getInstance().getCurTime() + System.currentTimeMillis() + "");
        headParams.put("X-App-ZoneName", ZoneTimeUtils.getTimeZoneName());
        headParams.put("X-App-ZoneId", ZoneTimeUtils.getTimeZoneID());
        String extInfo = MLSDK.getInstance().getExtInfo();
        if (extInfo != null && extInfo.length() > 0) {
            headParams.put("X-App-ExtInfo", extInfo);
        }

        MLSDK.getInstance().getCache("ext_accessToken");
        headParams.put("X-App-Vists", MLSDK.getInstance().getVists() + "");
        headParams.put("X-App-IMEI", MLSDK.getInstance().getImei(MLSDK.getInstance().getContext()));
        return headParams;
    }

    public static String httpGet(String addr, Map<String, String> params) {
        // Returns "" for an empty address, null if the request fails, and otherwise the body with
        // line breaks removed.
        String res_json = null;
        InputStreamReader isr = null;
        if (addr == null || addr.length() == 0) {
            return "";
        }
        String getdata = "";
        if (params != null) {
            getdata = buildQueryString(params);
        }
        URL uri = null;
        HttpsURLConnection conn = null;
        String url = addr;
        if (url.indexOf("?") != -1) {
            addr = url + getdata;
        } else {
            addr = url + "?" + getdata;
        }
        try {
            uri = new URL(addr);
            //禁用代理设置
            conn = (HttpsURLConnection) uri.openConnection(Proxy.NO_PROXY);

            // Only the connect timeout is set; the read uses the connection's default.
            conn.setConnectTimeout(10000);

            String userAgent = System.getProperty("http.agent") + " mlsdkV2/2021 gacraV2/sdf";
            conn.setRequestProperty("User-Agent", userAgent);

            isr = new InputStreamReader(conn.getInputStream());
            BufferedReader in = new BufferedReader(isr);
            String line = null;
            StringBuffer sb = new StringBuffer();
            while ((line = in.readLine()) != null) {
                sb.append(line);
            }
            res_json = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return res_json;
    }

    public static String sendPost(String addr, Map<String, String> params, Map<String, String> headerParams) {
        // Timeout 0 selects postRequest's 20-second default.
        return postRequest(addr, params, headerParams, 0);
    }

    public static String sendPost(String addr, Map<String, String> params, Map<String, String> headerParams, int timeout) {
        return postRequest(addr, params, headerParams, timeout);
    }

}
