/*
 * Builder.createCommon makes a non-cancelable full-screen dialog whose web view loads fb2/fb.html
 * with the stored hwkfdata as query, wiring helper clients and a close listener built with this
 * builder. The page's chooser callback is held in uploadMessage, openImageChooserActivity starts
 * the picker, and onActivityResultAboveL answers the callback. createCommon overwrites the dialog
 * and webView fields, so use one builder per dialog.
 */
package com.melredor.menusdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.solnomex.utils.ResourceHelper;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MLSDKParams;

/**
 * Dialog variant of KFActivity: the same customer service page in a full-screen dialog over the
 * game. File chooser results come back through the SDK's activity callbacks.
 */
public class KFDiaLog extends Dialog {

    public KFDiaLog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        final String TAG = "KFDiaLog";
        private final Context context;
        WebView webView;
        View closeButton;
        DialogInterface.OnClickListener positiveListener;
        KFDiaLog dialog;
        String kfType;
        /**
         * Cleared after each answer, so a second result for the same pick is ignored.
         */
        ValueCallback uploadMessage;
        ValueCallback pendingCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public KFDiaLog createCommon() {
            dialog = new KFDiaLog(context, ResourceHelper.getIdentifier(context, "R.style.Dialog_tt"));
            View view = LayoutInflater.from(context).inflate(ResourceHelper.getIdentifier(context, "R.layout.hw_kf_layout"), null);
            webView = (WebView) view.findViewById(ResourceHelper.getIdentifier(context, "R.id.hw_webview"));
            closeButton = view.findViewById(ResourceHelper.getIdentifier(context, "R.id.hw_close_kf"));
            WebSettings settings = webView.getSettings();
            // Appended to the stock agent, so the default part stays intact.
            settings.setUserAgentString(settings.getUserAgentString() + " OppoBrowser/4.6.5.3 mlsdkV2/2021 gacraV2/sdf");
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setAllowFileAccess(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setDomStorageEnabled(true);
            // Every open fetches the page fresh from the network.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setSupportZoom(false);
            // Fixed at 100% so the system font size does not scale the page.
            settings.setTextZoom(100);
            // These prefs supply loginMode, where only korea_slg picks the slg close icon, and
            // hwkfdata for the URL query; both default to empty.
            SharedPreferences prefs = context.getSharedPreferences("AccountVists", Context.MODE_PRIVATE);
            ((ImageView) closeButton).setImageResource(ResourceHelper.getIdentifier(context,
                    prefs.getString("loginMode", "").equals("korea_slg") ? "R.drawable.hw_kf_close_slg" : "R.drawable.hw_kf_close"));
            webView.setWebViewClient(new KfDialogWebViewClient(this));
            webView.setWebChromeClient(new KfDialogChromeClient(this));
            webView.addOnLayoutChangeListener(new LayoutSizeLogger(this));
            closeButton.setOnClickListener(new KfDialogCloseListener(this));
            // Registered before the load starts, so a chooser opened by the page already has a
            // path for its result.
            MLSDK.getInstance().setActivityCallback(new KfDialogActivityCallback(this));

            // The back key does not close the dialog, so closing must come from the page or the
            // close button.
            dialog.setCancelable(false);
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.getDecorView().setOnSystemUiVisibilityChangeListener(new FullscreenUiListener(window));

            String goMainUrl = MLSDK.getInstance().getGoMainUrl();
            MLSDKParams sdkParams = MLSDK.getInstance().getSDKParams();
            if (sdkParams != null && sdkParams.contains("Ext_URL")) {
                goMainUrl = sdkParams.getString("Ext_URL").replace("https://", "https://go.");
            }
            // With no stored hwkfdata the URL ends at "?".
            webView.loadUrl(goMainUrl + "/template/fb2/fb.html?" + prefs.getString("hwkfdata", ""));
            return dialog;
        }

        void openImageChooserActivity() {
            Log.d(TAG, "openImageChooserActivity");
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // Request code 10001 ties this launch to the check in onActivityResultAboveL; the
            // result goes to the SDK's activity, not to this dialog.
            MLSDK.getInstance().getContext().startActivityForResult(intent, 10001);
        }

        void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
            // Other request codes, or no pending callback, return without touching uploadMessage.
            if (requestCode != 10001 || uploadMessage == null) {
                return;
            }
            // A cancel or empty result leaves null, which still answers the page so it can open
            // the chooser again.
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                }
                // A data string replaces any clip list: a single pick gives a one-element array,
                // while a multi-pick without a data string keeps every clip URI.
                if (data.getDataString() != null) {
                    results = new Uri[]{Uri.parse(data.getDataString())};
                }
            }
            // Answer, then clear, so a later result never reaches a callback that was already
            // answered.
            uploadMessage.onReceiveValue(results);
            uploadMessage = null;
        }
    }
}
