/*
 * Full-screen activity that shows one web page, whose URL comes from the "gwUrl" intent extra,
 * with JavaScript on and a JavaBind object exposed to the page. onCreate wires the download
 * listener, web view client, chrome client and close button to this activity. Those helpers share
 * the filePathCallback and uploadMessage fields with onActivityResult, which answers the image
 * chooser started under request code 10001. Each destroy calls setMenuViewVis on the MLMUSDK
 * instance.
 */
package com.melredor.menusdk;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.solnomex.utils.ResourceHelper;

public class HWFBActivity extends Activity {
    private ImageView closeButton;
    /**
     * Single-URI upload callback. It gets the picked URI, or null, and is then cleared, and it is
     * used only when uploadMessage is null.
     */
    ValueCallback filePathCallback;
    /**
     * Multi-URI upload callback, answered with a Uri array or null and then cleared; it takes
     * precedence over filePathCallback.
     */
    ValueCallback uploadMessage;
    WebView webView;
    final String TAG = "HWFBActivity";

    // Opens the given URL in an external browser.
    void startDownLoadFile(String url) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    // Lets the user pick an image for a file upload.
    void openImageChooserActivity() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        // 10001 is the request code onActivityResult checks, and the chooser lists the apps that
        // can return an image.
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 10001);
    }

    protected void hideBottomUIMenu() {
        // Nothing is done without a window, and the flag value depends on whether the device is
        // KitKat or later.
        if (getWindow() == null) {
            return;
        }
        int uiOptions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions = 5894;
        } else {
            uiOptions = 1799;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for other request codes are ignored, as are results when neither callback is
        // pending.
        if (requestCode == 10001) {
            if (this.filePathCallback == null && this.uploadMessage == null) {
                return;
            }
            Uri uri = null;
            // A cancelled pick or a missing intent leaves uri null, and null is still delivered so
            // the page's pending upload ends.
            if (intent != null && resultCode == Activity.RESULT_OK) {
                uri = intent.getData();
            }
            if (this.uploadMessage != null) {
                if (requestCode == 10001 && this.uploadMessage != null) {
                    Uri[] uris = null;
                    if (resultCode == Activity.RESULT_OK && intent != null) {
                        String dataString = intent.getDataString();
                        ClipData clipData = intent.getClipData();
                        // Multiple picks are copied from the ClipData in order, so two items give
                        // a two-element array. A non-null data string then replaces that array
                        // with a one-element array holding its URI.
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
    protected void onCreate(Bundle bundle) {
        String url;
        super.onCreate(bundle);
        // requestWindowFeature has to run before setContentView, so the window is configured
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(1028);
        // Layout and view ids are looked up by name at run time through ResourceHelper rather than
        // through an R class.
        setContentView(ResourceHelper.getIdentifier(this, "R.layout.hw_facebook_layout_activity"));
        this.webView = (WebView) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_fb_webview"));
        this.closeButton = (ImageView) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_close_kf"));
        WebSettings settings = this.webView.getSettings();
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setVerticalScrollBarEnabled(false);
        settings.setJavaScriptEnabled(true);
        // Appends fixed tokens to the platform's default user agent, and the server sees them on
        // every request.
        settings.setUserAgentString(settings.getUserAgentString() + " OppoBrowser/4.6.5.3 mlsdkV2/2021 gacraV2/sdf");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // On API 16 and later, file URLs may not read other file URLs or other origins, even
        // though general file access is on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        // Page scripts reach JavaBind under the name "android", and its methods run on a WebView
        // background thread, not the UI thread.
        this.webView.addJavascriptInterface(new JavaBind(this), "android");
        this.webView.setDownloadListener(new HwfbDownloadListener(this, (byte) 0));
        this.webView.setWebViewClient(new HwFbWebViewClient(this));
        this.webView.setWebChromeClient(new HwfbChromeClient(this));
        Intent intent = getIntent();
        if (intent != null) {
            // With no intent an empty URL is loaded.
            url = intent.getStringExtra("gwUrl");
        } else {
            url = "";
        }
        this.closeButton.setOnClickListener(new HwFbCloseListener(this));
        this.webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, each time this activity is destroyed, however it was closed.
        MLMUSDK.getInstance().setMenuViewVis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("KFActivity", "onPause==================");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("KFActivity", "onResume==================");
    }

    // Same calls as the customer service page's JavaBind: the page asks for camera and photo permission.
    public static class JavaBind {
        final HWFBActivity activity;

        public JavaBind(HWFBActivity activity) {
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
