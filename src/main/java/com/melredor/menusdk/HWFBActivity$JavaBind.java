package com.melredor.menusdk;

import android.webkit.JavascriptInterface;

// Same calls as the customer service page's JavaBind: the page asks for camera and photo permission.
public class HWFBActivity$JavaBind {
    final HWFBActivity activity;

    public HWFBActivity$JavaBind(HWFBActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public String getCameraPermission() {
        return "false";
    }

    @JavascriptInterface
    public String getPhotoPermission() {
        return "false";
    }

    @JavascriptInterface
    public void cameraPermission(int num) {
    }

    @JavascriptInterface
    public void choosePhotoRet(boolean b, String cover) {
    }
}
