/*
 * Makes a ServiceActivity's WebView visible when run. Because it touches a view, it has to run on
 * the main thread.
 */
package ml.account.internal;

import android.view.View;
import android.webkit.WebView;

import com.solnomex.account.ServiceActivity;

/**
 * Shows a ServiceActivity page once it has loaded.
 */
public final class PageLoadedTask implements Runnable {
	final ServiceActivity activity;
	final WebView webView;

	public PageLoadedTask(ServiceActivity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	@Override
	public void run() {
		webView.setVisibility(View.VISIBLE);
	}
}
