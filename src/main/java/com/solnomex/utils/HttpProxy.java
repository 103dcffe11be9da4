/*
 * Posts form-encoded requests over HTTPS and keeps the outcome in static fields. getLoginUrl
 * builds the user endpoint from the SDK's main URL or an Ext_URL override; sendPost sends the
 * request and stores the status and, on success, the body, which callers then read with
 * getStatusCode and getResult. Because result, statusCode and baseUrl are shared statics, the
 * getters must be read right after the sendPost they belong to, and concurrent calls overwrite
 * each other.
 */
package com.solnomex.utils;

import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MLSDKParams;
import com.melredor.sdk.log.LogUtil;
import com.melredor.sdk.utils.StringUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public class HttpProxy {
    private static String baseUrl = MLSDK.getInstance().getMainURL() + "/v2/";
    private static String userPath = "User";
    private static String result;
    private static int timeoutMs = 15 * 1000;
    private static int statusCode;

    public static String getLoginUrl() {
        MLSDKParams sdkParams = MLSDK.getInstance().getSDKParams();
        if (sdkParams != null && sdkParams.contains("Ext_URL")) {
            String ext_url = sdkParams.getString("Ext_URL");
            if (ext_url.startsWith("http") && sdkParams.contains("Ext_Channel")) {
                String channel = sdkParams.getInt("Ext_Channel") + "";
                if (channel != null && channel.length() > 5) {
                    baseUrl = ext_url.replace("https://", "https://" + channel.substring(0, 5) + ".") + "/v2/";
                } else {
                    baseUrl = ext_url + "/v2/";
                }
            }
        }
        return baseUrl + userPath;
    }

    public static String getResult() {
        return result;
    }

    public static int getStatusCode() {
        return statusCode;
    }

    /**
     * Joins entries as key=value pairs with "&", encoding values as UTF-8 but not keys; a null
     * value gives "key=". For example {a: "x y", b: null} becomes "a=x+y&b=" in the map's
     * iteration order. Values must be Strings.
     */
    private static String buildQuery(Map params) {
        if (params == null) {
            return "";
        }

        try {
            StringBuffer url = new StringBuffer();
            for (String key : (Set<String>) params.keySet()) {
                if (url.length() != 0) {
                    url.append("&");
                }
                if (params.get(key) != null) {
                    url.append(key).append("=");
                    url.append(URLEncoder.encode((String) params.get(key), "utf-8"));
                } else {
                    url.append(key).append("=");
                }
            }
            System.out.print(url.toString());

            return url.toString();

        } catch (UnsupportedEncodingException e) {
        }
        return "";
    }

    public static boolean sendPost(String httpUrl, Map params, Map header) {
        BufferedReader reader = null;
        HttpsURLConnection httpsURLConnection = null;
        String urlparams = null;
        if (params != null)
            urlparams = buildQuery(params);
        else
            urlparams = "";
        // Builds Accept-Language from the locale tag and its language part: "en-US" gives
        // "en-US,en;q=0.9".
        Locale locale = Locale.getDefault();
        String locale_str = locale.toLanguageTag();
        String language = "";
        if (!StringUtils.isNullorEmpty(locale_str) && locale_str.contains("-")) {
            String[] list = locale_str.split("-");
            language = list[0];
        } else {
            language = locale.getLanguage();
        }
        String language_head = locale.toLanguageTag() + ","
                + language + ";q=0.9";
        try {
            // Reset so a failure before any response leaves 0 rather than the previous call's
            // code.
            statusCode = 0;
            URL url = new URL(httpUrl);
            // The URL must be https, since the connection is cast to HttpsURLConnection; when
            // LogUtil.isDebug is off, system proxies are bypassed.
            if (LogUtil.isDebug)
                httpsURLConnection = (HttpsURLConnection) url.openConnection();
            else
                httpsURLConnection = (HttpsURLConnection) url.openConnection(Proxy.NO_PROXY);
            // The header map must not be null. The fixed headers below are set after the caller's,
            // so they replace any of the same name.
            Set<String> keys = header.keySet();
            for (String key : keys) {
                httpsURLConnection.setRequestProperty(key, (String) header.get(key));
            }
            httpsURLConnection.setDoInput(true);
            httpsURLConnection.setDoOutput(true);
            httpsURLConnection.setUseCaches(false);
            httpsURLConnection.setConnectTimeout(12000);
            httpsURLConnection.setRequestMethod("POST");
            httpsURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            httpsURLConnection.setRequestProperty("Accept-Language", language_head);
            httpsURLConnection.setRequestProperty("User-Agent", System.getProperty("http.agent") + " mlsdkV2/2021" + " gacraV2/sdf");
            DataOutputStream wr = null;
            wr = new DataOutputStream(httpsURLConnection.getOutputStream());
            wr.writeBytes(urlparams);
            wr.flush();
            wr.close();
            // statusCode is recorded first; an HTTP error status then makes getInputStream throw,
            // so the call returns false.
            statusCode = httpsURLConnection.getResponseCode();
            InputStreamReader isr = new InputStreamReader(httpsURLConnection.getInputStream());
            reader = new BufferedReader(isr);
            // Lines are joined without separators, and result is only replaced on success, so
            // after a failure it still holds the earlier body.
            StringBuffer sb = new StringBuffer();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            result = sb.toString();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (httpsURLConnection != null)
                httpsURLConnection.disconnect();
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
