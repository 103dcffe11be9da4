/*
 * Sets up a WebView for in-app pages and decides where each navigation goes: web URLs load in
 * place, while intent:, market: and other app schemes are sent out as Android intents. init
 * applies the settings, then installs one EnjoyWebViewClient as the page client and also passes it
 * to WebClientDownloadListener. Launches go through handleStartActivity or an EnjoyOutJumpHandler.
 * An ActivityNotFoundException is the signal to try the next option: without the package, a
 * fallback web URL, or the app store page. Every non-web URL is consumed by the client, so the
 * WebView never tries to load it itself.
 */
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class EnjoyPayViewConfiguration {

    //先用指定的应用打开，失败后不指定应用再试一次
    static boolean openIntentWithFallback(final Uri fallback,
                                          final String appPackage,
                                          final EnjoyOutJumpHandler jumpHandler) {
        // The URI becomes the data of an ACTION_VIEW intent; with a package set, only that app may
        // answer it.
        Intent intent = new Intent(Intent.ACTION_VIEW, fallback);
        // A blank or whitespace-only package counts as none, so only the one unrestricted attempt
        // below is made.
        final boolean withApplication = appPackage != null && appPackage.trim().length() > 0;
        if (withApplication) {
            intent.setPackage(appPackage);
        }
        try {
            jumpHandler.apply(intent);
            return true;
        } catch (ActivityNotFoundException ex) {
            Log.w("EnjoyPayView", ex);
            // Without a package the first attempt was already unrestricted, so a retry would be
            // the same launch.
            if (!withApplication) {
                return false;
            }
            try {
                // A fresh intent without setPackage lets any installed app that handles the URI
                // take it.
                intent = new Intent(Intent.ACTION_VIEW, fallback);
                jumpHandler.apply(intent);
                return true;
            } catch (ActivityNotFoundException ex2) {
                Log.w("EnjoyPayView", ex2);
            }
        }
        return false;
    }

    /**
     * isUA defaults to false, so the user agent string is left as the WebView reports it.
     */
    public static void init(final WebView view, final EnjoyOutJumpHandler jumpHandler) {
        EnjoyPayViewConfiguration.init(view, false, jumpHandler);
    }

    public static void init(final WebView view, final boolean isUA, final EnjoyOutJumpHandler jumpHandler) {
        EnjoyPayViewConfiguration.init(view, isUA, new HandlerWebViewClient(jumpHandler));
    }

    public static void init(final WebView view, final boolean isUA, final EnjoyWebViewClient handler) {
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true); //允许js
        // Cached copies are used whenever present, even if expired; the network is used only on a
        // cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //允许js弹出窗口
        settings.setLoadsImagesAutomatically(true); //自动加载图片
        settings.setDefaultTextEncodingName(StandardCharsets.UTF_8.name()); //设置默认的编码格式
        settings.setAllowContentAccess(true); //允许通过content访问资源文件
        settings.setSupportZoom(false);//设置webview不支持缩放
        settings.setBuiltInZoomControls(false);//设置不显示webview默认的缩放工具
        settings.setDisplayZoomControls(false);//设置不显示webview默认的缩放工具
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);//允许定位
        settings.setSaveFormData(true);
        if (isUA) {//去掉UA中Build信息之后的附加参数
            String ua = settings.getUserAgentString();
            // Cuts everything after the Build token up to the closing parenthesis, e.g. "(Linux;
            // Android 10; Model Build/QQ3A; wv)" becomes "(Linux; Android 10; Model Build/QQ3A)".
            String newUa = ua.replaceFirst("(\\s*)Build/([^;)]*)(;\\s*[^)]*)?", "$1Build/$2");
            settings.setUserAgentString(newUa);
        }
        // The same client object serves downloads and navigation, so both reach the same
        // handleStartActivity.
        view.setDownloadListener(new WebClientDownloadListener(view.getContext(), handler));
        view.setWebViewClient(handler);
    }

/**
 * Callers treat an ActivityNotFoundException thrown from apply as "no app can handle this" and
 * move to their next fallback.
 */
public interface EnjoyOutJumpHandler {

    void apply(Intent intent);

}

public static abstract class EnjoyWebViewClient extends WebViewClient {

    /**
     * Implementations must let ActivityNotFoundException escape, since shouldOverrideUrlLoading
     * and openInGooglePlay catch it to choose a fallback.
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
        // Only logs; the base class's default handling of the SSL error is kept.
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        List<String> contains = Arrays.asList("http", "https", "ws", "wss", "file");
        // Web and file schemes return the base result so the WebView loads them itself; a null
        // scheme falls through to the catch below.
        if (contains.contains(url.getScheme())) {
            return super.shouldOverrideUrlLoading(view, request);
        }
        try {
            Log.i("EnjoyPayView", url.getScheme());
            // A null scheme throws NullPointerException here, which the outer RuntimeException
            // catch turns into the "not supported" path.
            if (url.getScheme().equals("intent")) {
                Intent intent = null;
                try {
                    intent = Intent.parseUri(url.toString(), Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing component and selector and requiring BROWSABLE leaves only the
                    // action, data and package from the URI to choose the target.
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
                        // Only a fallback starting with "https" is loaded in the page; otherwise
                        // the store page for the intent's package is tried.
                        if (fallbackUrl != null && fallbackUrl.startsWith("https")) {
                            Log.i("EnjoyPayView", "backup url:" + fallbackUrl);
                            view.loadUrl(fallbackUrl);
                            return true;
                        } else if (intent.getPackage() != null && intent.getPackage().trim().length() > 0) {
                            return openInGooglePlay(Uri.parse("market://details?id=" + intent.getPackage()));
                        }
                    }
                }
                // The intent URI is consumed whether or not anything opened.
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
                        // The navigation URL is tried first in the named package, then in any app;
                        // only if both fail does it load in this WebView.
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
        // Returning true keeps the WebView from loading a scheme it cannot render.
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
            Uri storePageUri = Uri.parse("https://play.google.com/store/apps/details?" + uri.getEncodedQuery());
            return EnjoyPayViewConfiguration.openIntentWithFallback(storePageUri, "com.android.chrome", new WebViewClientJumpHandler(this));
        }
    }

}
}
