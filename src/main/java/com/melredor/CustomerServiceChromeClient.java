/*
 * Both file picker entry points store the page's callback on CustomerServiceActivity, then ask it
 * to open the image chooser.
 */
package com.melredor;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

// 网页选择图片上传：保存回调，打开图片选择，结果在 onActivityResult 里交回
final class CustomerServiceChromeClient extends WebChromeClient {
	final CustomerServiceActivity activity;

	CustomerServiceChromeClient(CustomerServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
		activity.uploadMessageAboveL = filePathCallback;
		activity.openImageChooserActivity();
		// Returning true means the callback will be answered later, so the activity must call
		// onReceiveValue, even with null, before another chooser can open.
		return true;
	}

	/**
	 * Not an override; older WebViews call it by this name, and it stores into uploadMessage
	 * instead of uploadMessageAboveL.
	 */
	public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
		activity.uploadMessage = uploadMsg;
		activity.openImageChooserActivity();
	}
}
