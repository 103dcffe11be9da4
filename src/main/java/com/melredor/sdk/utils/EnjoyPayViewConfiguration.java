package com.melredor.sdk.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.nio.charset.StandardCharsets;

/**
 * Sets up a WebView for pay pages and sends every jump out of the page through a caller-supplied
 * handler.
 */
public class EnjoyPayViewConfiguration {

    //先用指定的应用打开，失败后不指定应用再试一次
    static boolean openIntentWithFallback(final Uri fallback,
                                          final String appPackage,
                                          final EnjoyPayViewConfiguration$EnjoyOutJumpHandler jumpHandler) {
        Intent intent = new Intent(Intent.ACTION_VIEW, fallback);
        // A blank or whitespace-only package counts as no package, and then only one attempt is
        // made.
        final boolean withApplication = appPackage != null && appPackage.trim().length() > 0;
        if (withApplication) {
            intent.setPackage(appPackage);
        }
        try {
            jumpHandler.apply(intent);
            return true;
        } catch (ActivityNotFoundException ex) {
            Log.w("EnjoyPayView", ex);
            if (!withApplication) {
                return false;
            }
            try {
                // This is a fresh intent without setPackage, so any installed app that handles the
                // URI may take it.
                intent = new Intent(Intent.ACTION_VIEW, fallback);
                jumpHandler.apply(intent);
                return true;
            } catch (ActivityNotFoundException ex2) {
                Log.w("EnjoyPayView", ex2);
            }
        }
        return false;
    }

    public static void init(final WebView view, final EnjoyPayViewConfiguration$EnjoyOutJumpHandler jumpHandler) {
        // By default the user agent is left as the platform builds it.
        EnjoyPayViewConfiguration.init(view, false, jumpHandler);
    }

    public static void init(final WebView view, final boolean isUA, final EnjoyPayViewConfiguration$EnjoyOutJumpHandler jumpHandler) {
        EnjoyPayViewConfiguration.init(view, isUA, new HandlerWebViewClient(jumpHandler));
    }

    public static void init(final WebView view, final boolean isUA, final EnjoyPayViewConfiguration$EnjoyWebViewClient handler) {
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true); //允许js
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
            // Only the first match changes. For example, "Pixel Build/QQ1A; wv) AppleWebKit"
            // becomes "Pixel Build/QQ1A) AppleWebKit". A user agent with no "Build/" is unchanged.
            String newUa = ua.replaceFirst("(\\s*)Build/([^;)]*)(;\\s*[^)]*)?", "$1Build/$2");
            settings.setUserAgentString(newUa);
        }
        // The download listener gets the same client as the page navigation.
        view.setDownloadListener(new WebClientDownloadListener(view.getContext(), handler));
        view.setWebViewClient(handler);
    }

}
