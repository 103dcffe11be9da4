/*
 * Shows a titled message page in a WebView. onCreate reads the "url" and "title" extras, sets the
 * title and the close button, and installs NetMessageWebViewClient and JavaBind so the page can
 * close the activity. openUrl is the helper that sends a link to another app. Caching is off, so
 * every load fetches the page again.
 */
package com.melredor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.melredor.sdk.MLSDK;
import com.melredor.sdk.utils.AndroidBug5497Workaround;
import com.melredor.sdk.utils.MLWebChromeClient;
import com.melredor.sdk.utils.ResourceHelper;

import org.json.JSONObject;

public class NetMessageActivity extends MLBaseActivity {
    WebView webView;
    private TextView titleView;
    private Button cancelButton;

    // Opens the url externally; on failure reports it back to the page
    static void openUrl(NetMessageActivity activity, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            // JSONObject.quote turns the URL into a quoted, escaped script string, so even a URL
            // containing quotes reaches webViewErr as one argument; the page must define
            // webViewErr.
            activity.webView.loadUrl("javascript:webViewErr(" + JSONObject.quote(url) + ")");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resources are resolved by name against the SDK's context, and this layout must also
        // contain the title view used below.
        setContentView(ResourceHelper.getIdentifier(MLSDK.getInstance().getContext(),"R.layout.activity_net"));
        webView = (WebView) findViewById(ResourceHelper.getIdentifier(MLSDK.getInstance().getContext(),"R.id.net_webview"));
        titleView = (TextView)findViewById(ResourceHelper.getIdentifier(MLSDK.getInstance().getContext(),"R.id.ml_pay_title_tips"));
        cancelButton=(Button)findViewById(ResourceHelper.getIdentifier(MLSDK.getInstance().getContext(),"R.id.ml_btn_pay_cancel"));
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
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setDomStorageEnabled(true);
        ws.setGeolocationEnabled(true);
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(false);
        webView.addJavascriptInterface(new JavaBind(this), "JavaBind");
        webView.setWebViewClient(new NetMessageWebViewClient(this));
        webView.setWebChromeClient(new MLWebChromeClient());
        String testUrl = getIntent().getStringExtra("url");
        String testTitle = getIntent().getStringExtra("title");
        // A null title is shown as empty text.
        if(testTitle==null||testTitle==""){
            testTitle="";
        }
        titleView.setText(testTitle);
        cancelButton.setOnClickListener(new CloseClickListener(this));
        // Without a non-empty "url" extra nothing is loaded.
        if (testUrl != null && !testUrl.equals("")) {
            webView.loadUrl(testUrl);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the superclass teardown.
        webView.destroy();
        super.onDestroy();
    }

    public static class JavaBind {
        final NetMessageActivity activity;

        public JavaBind(NetMessageActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void close() {
            // Lets the page close this activity.
            activity.finish();
        }
    }
}
