package com.melredor.menusdk;

import android.os.AsyncTask;
import android.util.Log;

import com.melredor.sdk.MLSDK;
import com.melredor.sdk.utils.MLHttpUtils;

import org.json.JSONObject;

/**
 * Asks the customer service for the number of unread messages of this role (the same role data
 * the KF page is opened with) and keeps it in msgRedCount, which the red dot shows.
 */
final class RedDotFetchTask extends AsyncTask<String, Void, String> {
    private final MLMUSDK menu;

    RedDotFetchTask(MLMUSDK menu){
        this.menu = menu;
    }

    @Override
    protected String doInBackground(String... params) {
        return MLHttpUtils.httpGet(MLSDK.getInstance().getGoMainUrl() + "/kf/msgCount?"
                + menu.prefs.getString("hwkfdata", ""), null);
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("result") == 200) {
                menu.prefs.edit().putInt("msgRedCount", jsonObject.getJSONObject("data").getInt("msgCount")).commit();
            }
        } catch (Exception e) {
            Log.e("MLMenu", "msgCount failed:" + result);
        }
    }
}
