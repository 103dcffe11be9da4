package com.solnomex.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.solnomex.utils.ResourceHelper;
import com.melredor.MLBaseActivity;
import com.melredor.sdk.MLSDK;

import org.json.JSONObject;

/**
 * 服务协议/用户隐私 WebView 界面
 */
public class ServiceGame extends MLBaseActivity {
    private WebView webView;
    private Button service_cancel;// 返回按钮

    @SuppressLint({ "NewApi", "JavascriptInterface" })
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceHelper.getIdentifier(this,
                "R.layout.ml_service_game"));
        super.onCreate(savedInstanceState);

        webView = (WebView) findViewById(ResourceHelper.getIdentifier(this,
                "R.id.service_webview"));
        service_cancel = (Button) findViewById(ResourceHelper.getIdentifier(
                this, "R.id.ml_btn_service_cancel"));

        WebSettings webSettings = webView.getSettings();



        webSettings.setJavaScriptEnabled(true);
        // Appends a fixed suffix to the default user agent, sent with each request this WebView
        // makes.
        webSettings.setUserAgentString(webSettings.getUserAgentString()
                + " mlsdkV2" + "/" + "2021");
        // Exposed to page scripts as "JavaBind"; only its @JavascriptInterface methods can be
        // called.
        webView.addJavascriptInterface(new JavaBind(), "JavaBind");
        webView.setWebViewClient(new NetWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        service_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();

            }
        });

        String url = MLSDK.getInstance().getMainURL()+"/v3/uc/agreement";
        if (url != null && !url.equals("")) {
            webView.loadUrl(url);
        }
    }


    class NetWebViewClient extends WebViewClient {
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // cancel() stops the load whenever the certificate check fails, so such pages are not
            // shown.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String str_url = url;
            // "https" also starts with "http", so the first test takes both. Returning true below
            // means the WebView never navigates itself, and schemes other than http(s) and
            // "jscall" are dropped.
            if (str_url.startsWith("http") || str_url.startsWith("https")) {
                toDoHttp_https(str_url);
            } else if (str_url.startsWith("jscall")) {
                String host = Uri.parse(str_url).getHost();
                if (host.equals("close")) {
                    finish();
                }
            }
            return true;
        }
    }

    @SuppressLint("NewApi")
    final void toDoHttp_https(String str_url) {
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(str_url));
            startActivity(intent);
        } catch (Exception e) {
            webView.evaluateJavascript("webViewErr(" + JSONObject.quote(str_url) + ")", null);
        }
    }

    class JavaBind {
        JavaBind() {
        }

        @JavascriptInterface
        public void close() {
            ServiceGame.this.finish();
        }

        @JavascriptInterface
        public void dataBridge(final String name) {
            MLSDK.getInstance().mHandlerToShow.post(new Runnable() {
                public void run() {
                }
            });
        }
    }

}
