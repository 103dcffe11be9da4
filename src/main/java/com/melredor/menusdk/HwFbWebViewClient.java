/*
 * WebView client for HWFBActivity that logs page events and re-enables network images when a page
 * finishes. It also sends http and https links to an external viewer instead of loading them in
 * the WebView.
 */
package com.melredor.menusdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import com.melredor.sdk.utils.MLWebViewClient;

final class HwFbWebViewClient extends MLWebViewClient {
	final HWFBActivity activity;

	HwFbWebViewClient(HWFBActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Log.e(activity.TAG, "onPageFinished:" + url);
		activity.webView.getSettings().setBlockNetworkImage(false);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		Log.d(activity.TAG, "onPageStarted:");
		super.onPageStarted(view, url, favicon);
	}

	@Override
	@Deprecated
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.e(activity.TAG, "url22:" + url);
		// Returning true stops the WebView from loading the link itself; other schemes go to
		// MLWebViewClient's handling.
		if (url.startsWith("http:") || url.startsWith("https")) {
			view.getContext().startActivity(
					new Intent("android.intent.action.VIEW", Uri.parse(url)));
			Log.e(activity.TAG, "url1:" + url);
			return true;
		}
		return super.shouldOverrideUrlLoading(view, url);
	}
}
