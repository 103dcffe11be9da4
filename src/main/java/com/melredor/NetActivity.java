/*
 * Hosts the server's payment page in a WebView and hands links that are not web links to other
 * apps. onCreate configures the WebView, binds JavaBind for calls from the page and loads the
 * "url" extra set by MLOrderTask. handleUrl turns intent: and other scheme URLs into Android
 * intents and closes the activity once one starts; on failure it falls back to the store page or a
 * browser. JavaBind.openGooglePay reuses MLOrderTask's static payParams with the page's extension,
 * pays through MelreDorPay and then finishes after a delay. weixinOpened and googlePayOpened limit
 * each of those actions to one run per activity.
 */
package com.melredor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.melredor.sdk.MLPayParams;
import com.melredor.sdk.log.LogUtil;
import com.melredor.sdk.utils.AndroidBug5497Workaround;
import com.melredor.sdk.utils.EnjoyPayViewConfiguration;
import com.melredor.sdk.utils.MLWebChromeClient;
import com.melredor.sdk.utils.MLWebViewClient;
import com.melredor.sdk.utils.ResourceHelper;

import java.util.List;

public class NetActivity extends MLBaseActivity {
    /**
     * Set the first time a "weixin" URL starts loading, so later ones load normally.
     */
    boolean weixinOpened = false;
    WebView webView;
    private Button cancelButton;
    Activity activity;
    /**
     * Reset in onCreate; it stops openGooglePay from running again on repeated calls from the
     * page.
     */
    boolean googlePayOpened;
    /**
     * Package named by the last intent: URL. When starting an intent fails, the store page for
     * this package opens instead; the value is kept across calls, so a later failure of another
     * URL also goes to that store page.
     */
    String targetPackage;
    /**
     * Returns false only when both the package-bound and the unbound view intents find no
     * activity; a blank package name leaves the first intent unbound as well.
     */
    private boolean startViewIntent(Uri uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        if (packageName.trim().length() > 0) intent.setPackage(packageName);
        try {
            this.startActivity(intent);
        } catch (android.content.ActivityNotFoundException ex) {
            Log.w(logTag, ex);
            try {
                this.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException n) {
                Log.w(logTag, n);
                return false;
            }
        }
        return true;
    }

    private final String logTag = "NetActivityUtils";
     /**
      * Returns true unless the final startViewIntent fallback fails. On success this activity
      * finishes, so the payment page closes once another app opens.
      */
     final boolean handleUrl(String url) {
        try {
            Intent myIntent;
            if(( url.toLowerCase().startsWith("alipays://platformapi/startApp?".toLowerCase())
                    || url.toLowerCase().startsWith("intent://platformapi/startapp?".toLowerCase()))
                    && url.startsWith("intent://platformapi/startapp")){
                url=url.replaceFirst(java.util.regex.Pattern.quote("intent://platformapi/startapp?"),"alipays://platformapi/startApp?");
            }
            if (url.startsWith("intent://")) {
                // The parsed intent is narrowed: it gets the browsable category, loses any
                // explicit component or selector, and has its URI permission grant flags cleared.
                myIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                myIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                myIntent.setComponent(null);
                myIntent.setSelector(null);
                myIntent.setFlags(myIntent.getFlags()
                        & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                // Null when the URI names no package.
                targetPackage=myIntent.getPackage();

            }
            else {

                myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            }
            // Throws ActivityNotFoundException when nothing handles the intent, and parseUri
            // throws on a malformed URI; both go to the catch.
            startActivity(myIntent);

            this.finish();
            return true;
        }
        catch (Exception e) {
            Log.d(logTag, "shouldOverrideUrlLoading:url:" + url);
            if(targetPackage!=null){
                return openMarket(targetPackage);
            }
            else{
                return startViewIntent(Uri.parse(url), "com.android.chrome");
            }
        }
    }

    /**
     * Tries the market: scheme first and the store web page second. It always returns true, and if
     * the second start also fails, that exception propagates to the caller.
     */
    private boolean openMarket(String packageName){
        try {
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (android.content.ActivityNotFoundException ex) {
            this.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }

        return true;
    }

    /**
     * Scans every installed package for the exact name com.tencent.mm; a null list gives false.
     */
    public static boolean isWxInstall(Context context) {

        PackageManager packageManager = context.getPackageManager();

        // 获取所有已安装程序的包信息

        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);

        if (pinfo != null) {

            for (int i = 0; i < pinfo.size(); i++) {

                if (pinfo.get(i).packageName.equals("com.tencent.mm")) {

                    return true;

                }
            }
        }

        return false;

    }


    /**
     * Asks the autofill service to fill view v; the request is skipped when no AutofillManager
     * service is available.
     */
    public void eventHandler(View v) {
        AutofillManager afm = getSystemService(AutofillManager.class);

        if(afm != null){
            afm.requestAutofill(v);
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout and view ids are looked up by name through ResourceHelper, so these names must
        // exist in the app's resources.
        setContentView(ResourceHelper.getIdentifier(this,"R.layout.activity_net"));
        activity = this;
        googlePayOpened = false;
        cancelButton = (Button) findViewById(ResourceHelper.getIdentifier(this,"R.id.ml_btn_pay_cancel"));
        webView = (WebView) findViewById(ResourceHelper.getIdentifier(this,"R.id.net_webview"));

        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        String uas = ws
                .getUserAgentString();
        String uasNew = uas + " OppoBrowser/4.6.5.3 mlsdkV2/2021 gacraV2/sdf";
        AndroidBug5497Workaround.assistActivity(this);
        ws.setUserAgentString(uasNew);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAllowFileAccess(true);
        ws.setBuiltInZoomControls(true);
        ws.setDomStorageEnabled(true);
        ws.setGeolocationEnabled(true);
        // Zoom controls are enabled and then disabled; the later calls win, so the page has no
        // zoom.
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(false);
        // Page scripts can call JavaBind's @JavascriptInterface methods under the name "JavaBind".
        webView.addJavascriptInterface(new JavaBind(this), "JavaBind");
        webView.setWebChromeClient(new NetWebChromeClient(this));
        webView.setBackgroundColor(Color.parseColor("#ffffffff"));
        EnjoyPayViewConfiguration.init(webView, true, new NetOutJumpHandler(this));
        cancelButton.setOnClickListener(new CancelButtonClickListener(this));
        String testUrl = getIntent().getStringExtra("url");
        LogUtil.d("testUrl:"+testUrl);
        // Without a non-empty "url" extra the WebView stays blank.
        if (testUrl != null && !testUrl.equals("")) {
            webView.loadUrl(testUrl);
        }
    }
    Handler handler = new Handler(Looper.getMainLooper());
    @Override
    protected void onDestroy() {
        Log.d(logTag,"onDestroy");
        // The WebView is destroyed before the superclass teardown.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first and closes the activity only from the first
        // page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent( intent);
        String action = intent.getAction();
        // Only logs the URL of a view intent; the page is not reloaded.
        if (Intent.ACTION_VIEW.equals(action)) {
            Log.d(logTag,"url:"+intent.getData().toString());
        }
    }

    public static class JavaBind {
        final NetActivity activity;

        public JavaBind(NetActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void close() {
            Log.d("NetActivityUtils","JavaBind:close");
            activity.finish();
        }

        @JavascriptInterface
        public void openGooglePay(String payExt) {
            Log.d("NetActivityUtils","JavaBind:openGooglePay:" + payExt);
            // Only the first call per activity proceeds, and the flag stays set even when
            // payParams is null.
            if (activity.googlePayOpened) return;
            activity.googlePayOpened = true;
            if (MLOrderTask.payParams != null) {
                MLPayParams payParams = MLOrderTask.payParams;
                // Overwrites the extension on the shared static params, so the page's payExt is
                // what channelPay sends.
                payParams.setExtension(payExt);
                MelreDorPay.getInstance().channelPay(payParams);
                // The activity finishes one second later on the main thread.
                activity.handler.postDelayed(new FinishActivityRunnable(this), 1000);
            }
        }
    }

    static class NetWebViewClient extends MLWebViewClient {
        NetActivity activity;


        @Override
        public void onPageFinished(WebView webView, String url) {
            Log.d("NetActivityUtils","onPageFinished");
            super.onPageFinished(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, final String url, Bitmap favicon) {
            Log.d("NetActivityUtils","onPageStarted");
            // Only the first "weixin" URL hides the WebView and is handed to handleUrl; later ones
            // load normally.
            if (!activity.weixinOpened && url.startsWith("weixin")) {
                activity.weixinOpened = true;
                activity.webView.setVisibility(View.INVISIBLE);
                activity.handleUrl(url);
            }
            else {
                super.onPageStarted(webView, url, favicon);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Log.d("NetActivityUtils","shouldOverrideUrlLoading:" + url);
            // An empty URL loads normally. Anything not starting with "http:" or "https" goes to
            // handleUrl, and returning true stops the WebView from loading it.
            if (url.equals("")) return false;
            try {
                if (url.startsWith("http:") || url.startsWith("https")) {
                    return false;
                } else {
                    activity.handleUrl(url);
                    return true;
                }
            } catch (Exception e) {
                Log.e("NetActivityUtils","msg:" +  e.getMessage());
                return false;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Logs the URL and leaves the decision to the parent class.
            LogUtil.d("onReceivedSslError"+error.getUrl());
            super.onReceivedSslError(view, handler, error);
        }
    }

    public static class NetWebChromeClient extends MLWebChromeClient {
        final NetActivity activity;

        public NetWebChromeClient(NetActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                String defaultValue, JsPromptResult result) {
            LogUtil.d("onJsPrompt:" + message);
            // Every prompt is answered at once with an empty string and no dialog is shown;
            // returning true marks it as handled.
            result.confirm("");
            return true;
        }

    }
}
