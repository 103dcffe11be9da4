/*
 * Only logs the finished download's id under the tag CustomerServiceActivity; -1 is logged when
 * the intent carries no id.
 */
package com.melredor;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

// 系统下载完成的通知
final class DownloadCompleteReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("CustomerServiceActivity", "download complete:" + intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
	}
}
