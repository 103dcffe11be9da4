/*
 * Full-screen activity that loads a page built from a base URL, "/template/fb2/fb.html?" and a
 * query string saved in the "AccountVists" preferences, and exposes JavaBind to it as "androidkf".
 * onCreate wires the web view client, chrome client and close button to this activity. The gallery
 * picker fills filePathCallback or uploadMessage through onActivityResult, and hideErrorPage
 * reveals the web view after a delay. Back finishes the activity, and onDestroy wipes the cache,
 * form data and all cookies before destroying the web view.
 */
package com.melredor.menusdk;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.solnomex.utils.ResourceHelper;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MLSDKParams;
import com.melredor.sdk.log.LogUtil;

public class KFActivity extends Activity {
    private ImageView closeButton;
    ValueCallback filePathCallback;
    ValueCallback uploadMessage;
    /**
     * Taken from the "kf" intent extra. When it is "hwkf", closing with Back skips the MLMUSDK
     * menu call.
     */
    String kfMode;
    /**
     * Preferences file "AccountVists", read for "loginMode" and "hwkfdata".
     */
    private SharedPreferences prefs;
    final String TAG = "KFActivity";
    WebView webView;

    // Lets the user pick an image from the gallery for a file upload.
    void openImageChooserActivity() {
        Log.d(TAG, "openImageChooserActivity");
        try {
            // The gallery picker returns one image under request code 10001; if it can't be
            // started, the exception is only printed.
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 10001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void hideErrorPage(WebView webView) {
        // Posting through the web view's own queue runs the runnable on the UI thread once the 500
        // ms have passed.
        webView.postDelayed(new ShowWebViewRunnable(this, webView), 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d("KFActivity", "onActivityResult==================" + requestCode);
        if (requestCode == 10001) {
            // Nothing is delivered when no upload is pending, and uploadMessage wins when both are
            // set.
            if (this.filePathCallback == null && this.uploadMessage == null) {
                return;
            }
            Uri uri = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                uri = intent.getData();
            }
            if (this.uploadMessage != null) {
                if (requestCode == 10001 && this.uploadMessage != null) {
                    Uri[] uris = null;
                    if (resultCode == Activity.RESULT_OK && intent != null) {
                        String dataString = intent.getDataString();
                        ClipData clipData = intent.getClipData();
                        // Picked items fill the array in ClipData order, and a non-null data
                        // string then replaces it, so one picked image gives a one-element array.
                        if (clipData != null) {
                            uris = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                uris[i] = clipData.getItemAt(i).getUri();
                            }
                        }
                        if (dataString != null) {
                            uris = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                    this.uploadMessage.onReceiveValue(uris);
                    this.uploadMessage = null;
                }
                return;
            }
            if (this.filePathCallback != null) {
                this.filePathCallback.onReceiveValue(uri);
                this.filePathCallback = null;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only logs the new orientation; the web view and page are left as they are.
        Log.d("KFActivity", "onConfigurationChanged==================" + configuration.orientation);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // On Android P and later the content may extend into a short-edge display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }
        getWindow().setSoftInputMode(18);
        setContentView(ResourceHelper.getIdentifier(this, "R.layout.hw_kf_layout"));
        this.webView = (WebView) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_webview"));
        this.closeButton = (ImageView) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_close_kf"));
        WebSettings settings = this.webView.getSettings();
        // Appends fixed tokens to the platform's default user agent, and the server sees them on
        // every request.
        settings.setUserAgentString(settings.getUserAgentString() + " OppoBrowser/4.6.5.3 mlsdkV2/2021 gacraV2/sdf");
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // A wide viewport with overview mode fits the page width to the screen. Zoom is off, and
        // text zoom is fixed at 100 so the system font size doesn't rescale the page.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setTextZoom(100);
        this.webView.setBackgroundColor(Color.WHITE);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setVerticalScrollBarEnabled(false);
        this.prefs = getSharedPreferences("AccountVists", MODE_PRIVATE);
        try {
            // The "korea_slg" login mode selects the alternate close icon. Any other or missing
            // mode, or no preferences, uses the default, and lookup failures are swallowed,
            // leaving the layout's own image.
            if (this.prefs == null || !this.prefs.getString("loginMode", "").equals("korea_slg")) {
                this.closeButton.setImageResource(ResourceHelper.getIdentifier(this, "R.drawable.hw_kf_close"));
            } else {
                this.closeButton.setImageResource(ResourceHelper.getIdentifier(this, "R.drawable.hw_kf_close_slg"));
            }
        } catch (Exception e) {
        }
        this.webView.addJavascriptInterface(new JavaBind(this), "androidkf");
        this.webView.setWebViewClient(new KfWebViewClient(this));
        this.webView.setWebChromeClient(new KfChromeClient(this));
        this.closeButton.setOnClickListener(new KfCloseClickListener(this));
        // The saved "hwkfdata" string becomes the query string as it is, so with none the URL ends
        // in "?".
        String kfData = this.prefs.getString("hwkfdata", "");
        MLSDKParams sdkParams = MLSDK.getInstance().getSDKParams();
        Intent intent = getIntent();
        if (intent != null) {
            this.kfMode = intent.getExtras().getString("kf");
        }
        String goMainUrl = MLSDK.getInstance().getGoMainUrl();
        if (sdkParams != null && sdkParams.contains("Ext_URL")) {
            goMainUrl = sdkParams.getString("Ext_URL").replace("https://", "https://go.");
        }
        String kfUrl = goMainUrl + "/template/fb2/fb.html?" + kfData;
        LogUtil.d("keUrl111:" + kfUrl);
        this.webView.loadUrl(kfUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.webView != null) {
            // Clearing happens before destroy because the web view can't be used afterwards.
            // removeAllCookies clears the app-wide CookieManager, not only this page's cookies,
            // and flush writes that out.
            this.webView.clearCache(true);
            this.webView.clearFormData();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
            this.webView.removeAllViews();
            this.webView.destroy();
            // Nulling the field makes a repeated check skip the destroyed view.
            this.webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always finishes the activity, and the MLMUSDK menu call happens unless kfMode
            // is "hwkf".
            if (this.kfMode == null || !this.kfMode.equals("hwkf")) {
                MLMUSDK.getInstance().setMenuViewVis();
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Same calls as the customer service page's JavaBind: the page asks for camera and photo permission.
    public static class JavaBind {
        final KFActivity activity;

        public JavaBind(KFActivity activity) {
            this.activity = activity;
        }

        /**
         * Both queries answer with the string "false", not a boolean, so page scripts get text.
         */
        @JavascriptInterface
        public String getCameraPermission() {
            return "false";
        }

        @JavascriptInterface
        public String getPhotoPermission() {
            return "false";
        }

        @JavascriptInterface
        public void cameraPermission(int num) {
        }

        @JavascriptInterface
        public void choosePhotoRet(boolean b, String cover) {
        }
    }
}
