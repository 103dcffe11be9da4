package com.melredor;

import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.melredor.sdk.log.LogUtil;
import com.melredor.sdk.utils.MLWebChromeClient;

public class NetActivity$PMLWebChromeClient extends MLWebChromeClient {
    final NetActivity activity;

    public NetActivity$PMLWebChromeClient(NetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
            String defaultValue, JsPromptResult result) {
        LogUtil.d("onJsPrompt:" + message);
        result.confirm("");
        return true;
    }

}
