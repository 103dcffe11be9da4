/*
 * Builds a full-screen dialog whose web view loads the captcha path under getMainURL with the
 * cached webContentData as query. createCommon inflates the layout, wires the page client, chrome
 * client and script bridge, then starts the load; those clients call back into the builder to
 * show, reveal or clear the error view.
 */
package com.melredor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.melredor.sdk.MLMethodCallBack;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.utils.ResourceHelper;

/**
 * 网页对话框：MLSDK.callMethod("captcha") 在游戏上方打开验证页面，参数取自缓存 webContentData。
 * 页面通过 JavaBind.close() 关闭对话框。
 */
public class WebCustomDiaLog extends Dialog {

    public WebCustomDiaLog(Context context, int theme) {
        super(context, theme);
    }

    @JavascriptInterface
    public void close() {
        dismiss();
    }

    public static class Builder {
        private final Context context;
        private View errorView;
        boolean loadingFinished;
        String contentData;

        // MLMethodCallBack has no member to call, so the page's result stays with the page.
        public Builder(Context context, MLMethodCallBack callBack) {
            this.context = context;
        }

        public WebCustomDiaLog createCommon() {
            WebCustomDiaLog dialog = new WebCustomDiaLog(context, ResourceHelper.getIdentifier(context, "R.style.Dialog_tt"));
            View view = LayoutInflater.from(context).inflate(ResourceHelper.getIdentifier(context, "R.layout.ml_web_dialog"), null);
            WebView webView = (WebView) view.findViewById(ResourceHelper.getIdentifier(context, "R.id.ml_web_dialog_webview"));
            errorView = view.findViewById(ResourceHelper.getIdentifier(context, "R.id.ml_web_dialog_error"));
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.addJavascriptInterface(dialog, "JavaBind");
            webView.setWebViewClient(new DialogWebViewClient(this));
            webView.setWebChromeClient(new DialogChromeClient(this));
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            // Set after setContentView so the window fills the screen instead of wrapping its
            // content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.getDecorView().setOnSystemUiVisibilityChangeListener(new ImmersiveModeListener(window));
            // The cached value is appended raw, so it must already be URL-encoded; the load starts
            // before the caller shows the dialog.
            webView.loadUrl(MLSDK.getInstance().getMainURL() + "/v3/uc/captcha?" + MLSDK.getInstance().getCache("webContentData"));
            return dialog;
        }

        // 页面加载完 500ms 后再显示，避免闪白
        void hideErrorPage(WebView webView) {
            // Posted on the web view, so the reveal runs on the UI thread after the delay even
            // when called from elsewhere.
            webView.postDelayed(new RevealWebViewRunnable(this, webView), 500);
        }

        void showErrorPage(WebView webView) {
            // INVISIBLE keeps the web view laid out while the error view shows.
            webView.setVisibility(View.INVISIBLE);
            errorView.setVisibility(View.VISIBLE);
        }

        void clearErrorPage() {
            // Only hides the error view; it does not change the web view's visibility.
            errorView.setVisibility(View.GONE);
        }

        // apk 链接交给浏览器下载
        static void openDownload(String url) {
            // Started with the SDK context rather than the dialog's; a URL no app can handle
            // throws ActivityNotFoundException.
            MLSDK.getInstance().getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
