/*
 * Starts a POST of the body and header maps to url on the shared MLSDK executor; if starting the
 * task fails, the error is printed rather than thrown.
 */
package com.melredor.sdk.net;

import com.melredor.sdk.MLSDK;

import java.util.HashMap;

public class HttpConnectionUtil {

    public static void postHttpData(String url, HashMap postDataMap, HashMap postHeadMap) {
        try {
            HttpPostAsyncTask task = new HttpPostAsyncTask(postDataMap, postHeadMap);
            task.executeOnExecutor(MLSDK.executor, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
