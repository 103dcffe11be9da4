package com.melredor.menusdk;

import android.util.Log;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.melredor.sdk.utils.MLWebChromeClient;

final class HwfbChromeClient extends MLWebChromeClient {
    private final HWFBActivity activity;

    HwfbChromeClient(HWFBActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Log.e("webview", "onJsAlert"+ message);
        return super.onJsAlert(view, url, message, result);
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
