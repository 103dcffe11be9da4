package com.melredor.menusdk;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.melredor.sdk.MLSDK;
import com.melredor.sdk.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class KfChromeClient extends WebChromeClient {
    private final KFActivity activity;

    KfChromeClient(KFActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        LogUtil.d(message);
        try {
            JSONObject jsonObject = new JSONObject(message);
            String target = jsonObject.getString("target");
            String action = jsonObject.getString("action");
            JSONArray jsonArray = jsonObject.getJSONArray("args");
            String value = jsonArray.optString(0);
            if ("EngView@sharedInstance".equals(target) && "openHandler:closeFlag".equals(action)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(value);
                intent.setData(content_url);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                MLSDK.getInstance().getContext().startActivity(intent);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        result.confirm("");
        return true;
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        this.activity.filePathCallback = uploadMsg;
        activity.openImageChooserActivity();
    }

    public void openFileChooser(ValueCallback uploadMsg) {
        this.activity.filePathCallback = uploadMsg;
        activity.openImageChooserActivity();
    }

    @Override
    public boolean onShowFileChooser(WebView mWebView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams)
    {
        this.activity.uploadMessage = filePathCallback;
        activity.openImageChooserActivity();
        return true;
    }

    public void openFileChooser(ValueCallback uploadFile, String acceptType, String capture)
    {
        this.activity.filePathCallback = uploadFile;
        activity.openImageChooserActivity();
    }

}
