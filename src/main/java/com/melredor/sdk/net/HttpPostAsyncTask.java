/*
 * Sends one POST in the background and reads the reply once the task finishes. doInBackground
 * passes the URL given to execute, along with the stored maps, to MLHttpUtils.sendPost.
 * onPostExecute then hands the response text to dealCheckResult. When the reply reports result
 * 200, dealCheckResult stores its payment value in the MLSDK cache under "payment".
 */
package com.melredor.sdk.net;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.melredor.sdk.MLSDK;
import com.melredor.sdk.log.LogUtil;
import com.melredor.sdk.utils.MLHttpUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpPostAsyncTask extends AsyncTask<String, Void, String> {


    Map postDataMap;
    Map postHeadMap;

    public HttpPostAsyncTask(Map postDataMap) {
        this.postDataMap = postDataMap;
    }

    public HttpPostAsyncTask(Map postDataMap, Map postHeadMap) {
        this.postDataMap = postDataMap;
        this.postHeadMap = postHeadMap;
    }

    /**
     * Empty text, including the "" left by a failed request, is ignored; malformed JSON or a
     * missing key is printed and nothing is cached.
     */
    private void dealCheckResult(String result) {
        try {
            if (TextUtils.isEmpty(result))
                return;
            JSONObject jsonObject = new JSONObject(result);
            int resultCode = jsonObject.getInt("result");
            LogUtil.d("check resultcode " + resultCode);
            String data = jsonObject.getString("data");
            if (resultCode == 200) {
                // The nested "data" object is parsed only for result 200.
                JSONObject obj = new JSONObject(data);
                int pay = obj.getInt("payment");
                if (pay == 10086) {
                    MLSDK.getInstance().setCache("payment", String.valueOf(pay));
                } else {
                    MLSDK.getInstance().setCache("payment", String.valueOf(pay));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        // Stays empty when sendPost throws, so onPostExecute still runs and dealCheckResult skips
        // the empty text.
        String ret = "";
        try {
            ret = MLHttpUtils.sendPost(params[0], postDataMap,postHeadMap, 8000);
        } catch (Exception e) {
            LogUtil.d("" + e.getMessage());
        }
        return ret;
    }

    @Override
    protected void onPostExecute(String s) {
        dealCheckResult(s);
    }
}
