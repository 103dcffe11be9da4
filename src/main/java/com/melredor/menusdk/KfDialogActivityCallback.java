package com.melredor.menusdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.Log;

import com.melredor.sdk.MLActivityCallbackAdapter;

final class KfDialogActivityCallback extends MLActivityCallbackAdapter {

    private final KFDiaLog.Builder builder;

    KfDialogActivityCallback(KFDiaLog.Builder builder){
        this.builder = builder;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d(builder.TAG,"onActivityResult=================="+requestCode);
        if(requestCode == 10001){
            if (null == builder.pendingCallback && null == builder.uploadMessage){
                return;
            }
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            if (null != builder.uploadMessage){
                builder.onActivityResultAboveL(requestCode, resultCode, intent);
            }else {
                if (null != builder.pendingCallback) {
                    builder.pendingCallback.onReceiveValue(result);
                    builder.pendingCallback = null;
                }
            }
        }
    }

    @Override
    public void onPause() {
        builder.webView.onPause();
    }

    @Override
    public void onResume() {
        builder.webView.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }
}
