package com.melredor.sdk.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;

/**
 * http, https, ws, wss and file links load in the WebView. Every other scheme becomes an intent
 * that is started through handleStartActivity.
 */
public abstract class EnjoyPayViewConfiguration$EnjoyWebViewClient extends WebViewClient {

    /**
     * This must let ActivityNotFoundException propagate, because every fallback below is triggered
     * by it.
     */
    public abstract void handleStartActivity(Intent intent);

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, final WebResourceError error) {
        Log.i("EnjoyPayView", "onReceivedError:" + request.getUrl() + " error:" + error);
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, final WebResourceResponse errorResponse) {
        Log.i("EnjoyPayView", "onReceivedHttpError:" + request.getUrl() + " error:" + errorResponse);
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error) {
        Log.i("EnjoyPayView", "onReceivedSslError:" + error);
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        List<String> contains = Arrays.asList("http", "https", "ws", "wss", "file");
        // The scheme match is case-sensitive. A null scheme reaches the RuntimeException catch
        // below, so the load is swallowed.
        if (contains.contains(url.getScheme())) {
            return super.shouldOverrideUrlLoading(view, request);
        }
        try {
            Log.i("EnjoyPayView", url.getScheme());
            if (url.getScheme().equals("intent")) {
                Intent intent = null;
                try {
                    intent = Intent.parseUri(url.toString(), Intent.URI_INTENT_SCHEME);
                    // Adding the browsable category and clearing the component and selector limits
                    // a page-built intent to activities that accept browsable links.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.handleStartActivity(intent);
                    Log.i("EnjoyPayView", "start intent:" + url);
                } catch (ActivityNotFoundException | URISyntaxException e) {
                    Log.w("EnjoyPayView", e);
                    Log.i("EnjoyPayView", "can not open intent:" + url);
                    if (intent != null) {
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        // Only a fallback URL starting with "https" is loaded in the WebView.
                        // Otherwise the store page for the intent's package is opened.
                        if (fallbackUrl != null && fallbackUrl.startsWith("https")) {
                            Log.i("EnjoyPayView", "backup url:" + fallbackUrl);
                            view.loadUrl(fallbackUrl);
                            return true;
                        } else if (intent.getPackage() != null && intent.getPackage().trim().length() > 0) {
                            return openInGooglePlay(Uri.parse("market://details?id=" + intent.getPackage()));
                        }
                    }
                }
                // This returns true even when nothing opened, so the WebView never tries to load
                // the intent: URL itself.
                return true;
            } else if (url.getScheme().equals("market")) {
                return openInGooglePlay(url);
            } else {
                try {
                    Log.i("EnjoyPayView", url.toString());
                    Intent intent = new Intent(Intent.ACTION_VIEW, url);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    this.handleStartActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    Log.w("EnjoyPayView", e);
                    // Query parameters give the recovery. A non-blank "url" wins over
                    // "navigate_url", and packageId names the app to try first.
                    String packageId = url.getQueryParameter("packageId");
                    Log.w("EnjoyPayView", "packageId：" + packageId);
                    String navUrl = url.getQueryParameter("url");
                    if (navUrl == null || navUrl.trim().length() == 0) {
                        navUrl = url.getQueryParameter("navigate_url");
                    }
                    Uri originUri = null;
                    if (navUrl != null && navUrl.trim().length() > 0) {
                        originUri = Uri.parse(navUrl);
                    }
                    if (packageId != null && packageId.trim().length() > 0) {
                        // The packaged app is tried first, then any app, and after both fail the
                        // link loads in the page.
                        if (EnjoyPayViewConfiguration.openIntentWithFallback(originUri, packageId, new WebViewClientJumpHandler(this))) {
                            return true;
                        }
                    }
                    if (originUri != null) {
                        view.loadUrl(originUri.toString());
                        return true;
                    }
                }
            }
        } catch (RuntimeException e) {
            Log.w("EnjoyPayView", e);
        }
        Log.w("EnjoyPayView", "Scheme '" + url.getScheme() + "' had not been support.");
        // This returns true, so a scheme that cannot be handled is dropped instead of being loaded
        // by the WebView.
        return true;
    }

    private boolean openInGooglePlay(Uri uri) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.android.vending");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            this.handleStartActivity(intent);
            Log.i("EnjoyPayView", "google play start");
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w("EnjoyPayView", e);
            Uri uri1 = Uri.parse("https://play.google.com/store/apps/details?" + uri.getEncodedQuery());
            return EnjoyPayViewConfiguration.openIntentWithFallback(uri1, "com.android.chrome", new WebViewClientJumpHandler(this));
        }
    }

}
