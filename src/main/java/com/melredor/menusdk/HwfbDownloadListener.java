package com.melredor.menusdk;

import android.util.Log;
import android.webkit.DownloadListener;

final class HwfbDownloadListener implements DownloadListener {
    private final HWFBActivity activity;

    private HwfbDownloadListener(HWFBActivity activity){
        this.activity = activity;
    }

    // Package-visible entry to the private constructor.
    HwfbDownloadListener(HWFBActivity activity, byte marker){
        this(activity);
    }

    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Log.e(this.activity.TAG, "--- onDownloadStart --- url = " + url + ", userAgent = " + userAgent + ", contentDisposition = " + contentDisposition + ", mimetype = " + mimetype + ", contentLength = " + contentLength);
        this.activity.startDownLoadFile(url);
    }
}
