/*
 * Chrome client that the SDK's web pages extend, giving them a default answer to file-upload
 * requests from old WebViews.
 */
package com.melredor.sdk.utils;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * Base WebChromeClient of the SDK's pages.
 */
public class MLWebChromeClient extends WebChromeClient {
    /**
     * File picking on old WebViews (before onShowFileChooser). Without a picker the request is
     * answered with no file, so the page does not wait for one.
     */
    public void openFileChooser(ValueCallback uploadFile, String acceptType, String capture) {
        uploadFile.onReceiveValue(null);
    }
}
