/*
 * Signs the form parameters with the MLSDK app key and posts them through MLHttpUtils, so callers
 * do not build the header themselves.
 */
package com.solnomex.u8sdk.manlingsdk.util;

import com.melredor.sdk.MLSDK;
import com.melredor.sdk.utils.MLHttpUtils;

import java.util.Map;

public class HttpConnectionUtil {
    /**
     * A signed form POST to the SDK's server that blocks until the reply; returns the body, or
     * "error:..." when the request fails, never null. Must not run on the main thread.
     */
    public static String postHttpData(String url, Map<String, String> params) {
        Map<String, String> header = MLHttpUtils.getHeaderParams();
        // The signature covers both the params and the header map, so it is added after the header
        // is built and before the post.
        header.put("X-App-Sign", MLHttpUtils.Sign(params, header, MLSDK.getInstance().getAppKey()));
        return MLHttpUtils.sendPost(url, params, header);
    }
}
