package com.melredor.menusdk;

import android.util.Log;
import android.view.View;

final class LayoutSizeLogger implements View.OnLayoutChangeListener {

    private final KFDiaLog.Builder builder;

    LayoutSizeLogger(KFDiaLog.Builder builder){
        this.builder = builder;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Log.d(builder.TAG,"getWidth===="+builder.webView.getWidth());
        Log.d(builder.TAG,"getHeight===="+builder.webView.getHeight());
    }
}
