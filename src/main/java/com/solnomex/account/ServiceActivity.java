/*
 * Shows the user agreement and privacy pages in two WebViews, with a checkbox button for each,
 * plus close, exit and accept ("switch login") buttons. Each checkbox mirrors its state into the
 * "AccountMsg" preferences under isHwServiceFlag or isHwprivacyFlag, and both flags are reset to
 * false every time the screen is created. When started with the extra "from" equal to "HWGame",
 * exit opens ServiceFirstActivity and accept opens LoginActivity before finishing. Both WebViews
 * share ServiceWebViewClient. It tracks the load state in this activity's fields, sends non-http
 * links to other apps and replaces main-frame failures with an inline 404 page.
 */
package com.solnomex.account;

import ml.account.internal.PageLoadedTask;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.ml.utils.HWSdkUtils;
import com.ml.utils.ResourceHelper;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MLSDKParams;

public class ServiceActivity extends MLbaseActivity {
    public WebView contentWebView;
    public WebView privacyWebView;
    public Button switchLoginButton;

    public Button exitButton;
    public Button closeButton;

    public Button serviceCheckButton;

    public Button privacyCheckButton;

    /**
     * These start false, matching the preference flags onCreate writes as false.
     */
    public  boolean serviceChecked;
    public  boolean privacyChecked;





    public SharedPreferences prefs;

    /**
     * This stays null when the starting intent has no "from" extra, which is why the listener
     * checks for null before comparing.
     */
    public String source;

    /**
     * pageLoaded turns true in onPageFinished and false in onPageStarted. loadPending is cleared
     * when a new load starts after a finished one.
     */
    public boolean pageLoaded;
    public boolean loadPending;



    /**
     * One listener serves all five buttons by comparing view ids. Close just finishes, so it
     * leaves the preference flags as they are.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v.getId() == closeButton.getId()) {
                finish();
                return;
            }else if(v.getId() == exitButton.getId())
            {

                // Exit clears "hw_serviceFlag", a different key from the two checkbox flags.
                ServiceActivity.this.prefs.edit().putBoolean("hw_serviceFlag",false).commit();
                if(null!=source&&source.equals("HWGame"))
                {
                    Intent first_login = new Intent(ServiceActivity.this, ServiceFirstActivity.class);
                    ServiceActivity.this.startActivity(first_login);
                }
                finish();
            }
            else if (v.getId() == switchLoginButton.getId()) {
                // Accept marks both boxes checked, visually and in the preferences, whatever their
                // toggled state was.
                serviceCheckButton.setBackgroundResource(ResourceHelper.getIdentifier(ServiceActivity.this,"R.drawable.hw_yy_bind_check_sel"));
                privacyCheckButton.setBackgroundResource(ResourceHelper.getIdentifier(ServiceActivity.this,"R.drawable.hw_yy_bind_check_sel"));
                ServiceActivity.this.prefs.edit().putBoolean("isHwServiceFlag", true).commit();
                ServiceActivity.this.prefs.edit().putBoolean("isHwprivacyFlag",true).commit();
                if(null!=source&&source.equals("HWGame"))
                {
                    Intent first_login = new Intent(ServiceActivity.this, LoginActivity.class);
                    ServiceActivity.this.startActivity(first_login);
                }
                finish();
            }
            else if (v.getId() == serviceCheckButton.getId()) {
                // Each click flips the state. For example, a false flag becomes true and shows the
                // selected drawable, and the new value is then committed.
                if (serviceChecked) {
                    serviceChecked = false;
                    serviceCheckButton.setBackgroundResource(ResourceHelper.getIdentifier(ServiceActivity.this,"R.drawable.hw_yy_bind_check_nor"));
                } else {
                    serviceChecked = true;
                    serviceCheckButton.setBackgroundResource(ResourceHelper.getIdentifier(ServiceActivity.this,"R.drawable.hw_yy_bind_check_sel"));
                }
                ServiceActivity.this.prefs.edit().putBoolean("isHwServiceFlag",serviceChecked).commit();
            }
            else if (v.getId() == privacyCheckButton.getId()) {
                if (privacyChecked) {
                    privacyChecked = false;
                    privacyCheckButton.setBackgroundResource(ResourceHelper.getIdentifier(ServiceActivity.this,"R.drawable.hw_yy_bind_check_nor"));
                } else {
                    privacyChecked = true;
                    privacyCheckButton.setBackgroundResource(ResourceHelper.getIdentifier(ServiceActivity.this,"R.drawable.hw_yy_bind_check_sel"));
                }
                ServiceActivity.this.prefs.edit().putBoolean("isHwprivacyFlag",privacyChecked).commit();

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("ServiceActivity","onCreate");
        // A failure to set the layout is swallowed, so setup continues with the lookups below.
        try {
            setContentView(ResourceHelper.getIdentifier(this,"R.layout.hw_service"));
        }catch (Exception ex){}
        this.switchLoginButton = ((Button) findViewById(ResourceHelper.getIdentifier(this,"R.id.hw_ml_notice_switchlogin")));
        this.closeButton = ((Button) findViewById(ResourceHelper.getIdentifier(this,"R.id.hw_service_close")));
        this.exitButton = ((Button) findViewById(ResourceHelper.getIdentifier(this,"R.id.hw_ml_notice_exit")));
        this.contentWebView = ((WebView) findViewById(ResourceHelper.getIdentifier(this,"R.id.t_service_content2")));
        this.privacyWebView = ((WebView) findViewById(ResourceHelper.getIdentifier(this,"R.id.service_privacy_content")));

        this.serviceCheckButton=((Button) findViewById(ResourceHelper.getIdentifier(this,"R.id.t_button_service")));
        this.privacyCheckButton=((Button) findViewById(ResourceHelper.getIdentifier(this,"R.id.t_button_privacy")));


        prefs = getSharedPreferences("AccountMsg", Context.MODE_PRIVATE);
        // Consent is reset on each creation, so the user must tick or accept again every time this
        // screen opens.
        prefs.edit().putBoolean("isHwServiceFlag", false).commit();
        prefs.edit().putBoolean("isHwprivacyFlag",false).commit();
        serviceCheckButton.setBackgroundResource(ResourceHelper.getIdentifier(ServiceActivity.this,"R.drawable.hw_yy_bind_check_nor"));
        privacyCheckButton.setBackgroundResource(ResourceHelper.getIdentifier(ServiceActivity.this,"R.drawable.hw_yy_bind_check_nor"));
        Intent intent = getIntent();
        if(intent!=null)
            source=intent.getStringExtra
             ("from");
        else
            source="";
        this.closeButton.setOnClickListener(this.clickListener);
        this.switchLoginButton.setOnClickListener(this.clickListener);
        this.exitButton.setOnClickListener(this.clickListener);

        this.serviceCheckButton.setOnClickListener(this.clickListener);
        this.privacyCheckButton.setOnClickListener(this.clickListener);

        WebSettings webSettings = this.contentWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        this.contentWebView.setBackgroundColor(Color.WHITE);

        this.contentWebView.setWebViewClient(new ServiceWebViewClient());
        // Activity.setProgress uses a 0–10000 range, so WebView progress 0–100 is scaled by 100.
        // For example, 42 becomes 4200.
        this.contentWebView.setWebChromeClient(new WebChromeClient()
        {
            public void onProgressChanged(WebView view, int progress)
            {
                ServiceActivity.this.setTitle("loading...");

                Log.d("fei", "progress2:" + progress);
                ServiceActivity.this.setProgress(progress * 100);
            }
        });

        String url1 = "";
        String url2 = "";
        // The extended URL is used only when getExtUrl finds both Ext_URL and Ext_Channel and the
        // value starts with "http". Otherwise both pages come from the SDK main URL. Both URLs get
        // the same channelId and bar=0 query.
        if (getExtUrl() != null && getExtUrl().startsWith("http")) {

            url1 = getExtUrl() + "/v3/uc/agreement?channelId=" + HWSdkUtils.getCurrChannel() + "&bar=0";
            url2 = getExtUrl() + "/v3/uc/privacy?channelId=" + HWSdkUtils.getCurrChannel() + "&bar=0";
        } else {
            url1 = MLSDK.getInstance().getMainURL() + "/v3/uc/agreement?channelId=" + HWSdkUtils.getCurrChannel() + "&bar=0";
            url2 = MLSDK.getInstance().getMainURL() + "/v3/uc/privacy?channelId=" + HWSdkUtils.getCurrChannel() + "&bar=0";
        }

        if (url1 != null && !url1.equals("")) {
            contentWebView.loadUrl(url1);
        }

        webSettings = this.privacyWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        this.privacyWebView.setBackgroundColor(Color.WHITE);

        // Each WebView gets its own client instance, but both write the same pageLoaded and
        // loadPending fields, so these reflect whichever view reported last.
        this.privacyWebView.setWebViewClient(new ServiceWebViewClient());
        this.privacyWebView.setWebChromeClient(new WebChromeClient()
        {
            public void onProgressChanged(WebView view, int progress)
            {
                ServiceActivity.this.setTitle("Loading...");

                Log.d("fei", "progress1:" + progress);
                ServiceActivity.this.setProgress(progress * 100);
            }
        });

        if (url2 != null && !url2.equals("")) {
            this.privacyWebView.loadUrl(url2);
        }
    }

    /**
     * These setters return the value they were given, so callers can use them inside expressions.
     */
    public boolean setPageLoaded(boolean loaded) {
        this.pageLoaded = loaded;
        return loaded;
    }

    public boolean setLoadPending(boolean loadPending) {
        this.loadPending = loadPending;
        return loadPending;
    }



    public boolean setServiceChecked(boolean serviceChecked) {
        this.serviceChecked = serviceChecked;
        return serviceChecked;
    }
    public boolean setPrivacyChecked(boolean privacyChecked) {
        this.privacyChecked = privacyChecked;
        return privacyChecked;
    }

    public void showNotFoundPage(WebView view)
    {
        // The view is hidden before the placeholder page is loaded into it.
        view.setVisibility(View.INVISIBLE);
        String notFoundPage = "<!DOCTYPE html>\n<html>\n<head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n</head>\n<body id=\"main\">\n        <div id=\"result\" style=\"width:160px;  margin-left: auto; margin-right: auto; padding-top: 200px; padding-bottom: 200px;\">404</div>\n        <div style=\"padding-top: 800px; padding-bottom: 800px;\"></div>\n</body>\n</html>";
        // The 404 markup is loaded from an inline string with an empty base URL, so no network
        // request is made for it.
        view.loadDataWithBaseURL("", notFoundPage, "text/html", "UTF-8", "");
    }

    public class ServiceWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            ServiceActivity.this.setPageLoaded(true);
            // PageLoadedTask runs on the view's thread 500 ms after the page finishes, with this
            // activity and the view that finished.
            view.postDelayed(new PageLoadedTask(ServiceActivity.this, view), 500L);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // loadPending is only cleared when the previous page had finished, and then the new
            // load is marked as not finished.
            if (ServiceActivity.this.pageLoaded) {
                ServiceActivity.this.setLoadPending(false);
            }
            ServiceActivity.this.setPageLoaded(false);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links whose first five characters are "http:" or "https" load in the same view. For
            // example, "tel:12345" has the prefix "tel:1" and goes to openExternalUrl. A URL
            // shorter than five characters makes substring throw, and returning false then lets
            // the WebView handle it. An empty URL also returns false.
            if (!url.equals("")) {
                try {
                    String prefix = url.substring(0, 5).toString();
                    if ((prefix.equals("http:")) || (prefix.equals("https"))) {
                        view.loadUrl(url);
                        return true;
                    }
                    ServiceActivity.this.openExternalUrl(url);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            // Only a main-frame failure swaps in the 404 page, so a failed image or script leaves
            // the page as it is.
            if (request.isForMainFrame()) {
                ServiceActivity.this.showNotFoundPage(view);
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            ServiceActivity.this.showNotFoundPage(view);

        }

    }

    public void openExternalUrl(String url) {
        try {
            // The URL is handed to any app that handles a VIEW intent for it. If starting one
            // throws, for example because no app handles the scheme, the page's webViewErr
            // function is called instead.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            // The fallback always goes to the agreement view, even when the link came from the
            // privacy view. The URL is escaped first so it cannot break out of the JavaScript
            // string.
            this.contentWebView.loadUrl("javascript:webViewErr(" + toJsStringLiteral(url) + ")");
        }
    }

    private static String toJsStringLiteral(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 2);
        sb.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int p = hex.length(); p < 4; p++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        sb.append('"');
        return sb.toString();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed, so the user can only leave through the close, exit or
            // accept buttons.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    public final String getExtUrl() {
        MLSDKParams params = MLSDK.getInstance().getSDKParams();
        // Ext_URL is returned only when Ext_Channel is also configured. Otherwise this returns
        // null and onCreate falls back to the main URL.
        if ((params != null) && (params.contains("Ext_URL")) && (params.contains("Ext_Channel"))) {
            return params.getString("Ext_URL");
        }
        return null;
    }
}
