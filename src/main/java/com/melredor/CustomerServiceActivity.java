/*
 * Shows a customer-service or promotional web page inside a WebView, with the address built in
 * onCreate from the intent's "type" and "extContentUrl" extras. NetWebViewClient watches page
 * loads. When a page finishes it calls saveCookies, which stores any "tribune" cookie pair in the
 * "AccountVists" preferences. On non-"kf" screens, syncCookie writes that pair back before links
 * to the start page's host load. Links the view does not keep are handed to an external VIEW
 * intent, and a failure there is reported to the page's webViewErr function. File-chooser results
 * come back through onActivityResult to whichever ValueCallback is waiting.
 */
package com.melredor;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MLSDKParams;
import com.melredor.sdk.utils.JSEditBoxUtils;
import com.melredor.sdk.utils.MLWebViewClient;
import com.melredor.sdk.utils.ResourceHelper;

import java.util.Locale;

import org.json.JSONObject;

public class CustomerServiceActivity extends MLBaseActivity{
	WebView webView;

	/**
	 * Screen mode read from the intent: "kf" or "webActivity". Any other value leaves csUrl null,
	 * so nothing loads.
	 */
	String type;
	private ImageView pay_cancel;
	private SharedPreferences preferences;
	private TextView ml_pay_title_tips;
	private LinearLayout titlebackground;
	private LinearLayout webParentView;
	private View mErrorView;
	private boolean customizeErrorPage = true;

	private CookieManager cookieManager;
	//正常结束
	boolean pageIsFinished;
	//客服通道错误结束
	boolean loadError;

	final String TAG = "CustomerServiceActivity";

	private DownloadCompleteReceiver mDownloadCompleteReceiver;

	/**
	 * Start address built in onCreate; its host also limits where the saved cookie is sent.
	 */
	private String csUrl;//网关地址

	private String activityUrl;

	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		// Layout and view ids are looked up by name through ResourceHelper, so these resource
		// names must exist in the host app.
		setContentView(ResourceHelper.getIdentifier(MLSDK.getInstance().getContext(), "R.layout.activity_customservice"));
		JSEditBoxUtils.assistActivity(this);

		preferences = this.getSharedPreferences("AccountVists", MODE_PRIVATE);
		webView = (WebView) this.findViewById(ResourceHelper.getIdentifier(MLSDK.getInstance().getContext(), "R.id.net_webview"));
		titlebackground = (LinearLayout) this.findViewById(ResourceHelper.getIdentifier(MLSDK.getInstance().getContext(), "R.id.titlebackground"));
		ml_pay_title_tips = (TextView) this.findViewById(ResourceHelper.getIdentifier(MLSDK.getInstance().getContext(), "R.id.ml_pay_title_tips"));
		pay_cancel = (ImageView) this.findViewById(ResourceHelper.getIdentifier(MLSDK.getInstance().getContext(), "R.id.ml_btn_pay_cancel"));
		ml_pay_title_tips.setText(ResourceHelper.getIdentifier(MLSDK.getInstance().getContext(), "R.string.ml_tt_customerService"));
		WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        webSettings.setAllowFileAccess(true);// 设置可以访问文件
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 支持内容重新布局
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。

		webSettings.setSupportMultipleWindows(true);// 支持多窗口，Safari那样子的窗口
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setBuiltInZoomControls(false);
		webSettings.setSupportZoom(false);
		webSettings.setTextZoom(100);//字体绝对大小百分比
        String userAgent = webSettings.getUserAgentString();
        // Appends a fixed suffix to the default user agent, so every request from this view
        // carries it.
        userAgent += " mlsdkV2/2021 gacraV2/sdf";
        webSettings.setUserAgentString(userAgent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
		Intent intent = getIntent();
		if (intent != null) {
			// type区别是游戏的
			type = intent.getExtras().getString("type");
			if (type!=null && type.equals("kf")) {
				//kf为官方客服
				csUrl = MLSDK.getInstance().getWWWMainUrl().replace("https://www", "https://kf")+"/?" + intent.getExtras().getString("extContentUrl");
			} else if (type!=null && type.equals("webActivity")){
				//webActivity为官方推广活动
				titlebackground.setVisibility(View.GONE);
				// Prefixing "" means Channel is never null. A channel of five or fewer characters,
				// such as "12345", skips both branches and leaves csUrl unset.
				String Channel = "" + MLSDK.getInstance().getCurrChannel();
				String language = Locale.getDefault().getLanguage();
				if (Channel != null && Channel.length() > 5) {
					MLSDKParams sdkParams = MLSDK.getInstance().getSDKParams();

					// The Korean page is chosen if either community parameter is configured or the
					// device language is "ko". Otherwise the app-specific activity page is used.
					boolean sdkParamsFlag = (sdkParams!=null && sdkParams.getString("Cafe_CafeId")!=null) || (sdkParams!=null && sdkParams.getString("Lounge_ClientId")!=null) || (language!=null && language.equals("ko"));
					if (sdkParamsFlag){
						activityUrl = MLSDK.getInstance().getWWWMainUrl() + "/Info/KR201230?";
						csUrl = activityUrl + intent.getExtras().getString("extContentUrl");
					} else {
						/*
						 * 隐藏右上角的X
						 * */
						pay_cancel.setVisibility(View.GONE);
						csUrl = MLSDK.getInstance().getGoMainUrl()+"/activity/"+MLSDK.getInstance().getAppID()+"/home?" + intent.getExtras().getString("extContentUrl");
					}
				}
			}

		}
		webView.addJavascriptInterface(new JavaBind(), "JavaBind");
		webView.setWebViewClient(new NetWebViewClient());
		webView.setWebChromeClient(new CustomerServiceChromeClient(this));
		pay_cancel.setOnClickListener(new CustomerServiceBackListener(this));
		Log.d(TAG,"csUrl:"+csUrl);

		// Loading only a non-empty address keeps an unknown type or a short channel from loading
		// anything.
		if(csUrl!=null&&!csUrl.equals("")){
			webView.loadUrl(csUrl);
		}

		
	}

	/**
	 * Hands a file to the system DownloadManager, which names it from the URL, Content-Disposition
	 * and MIME type and saves it in the public Downloads folder. The download runs on unmetered
	 * networks only, roaming is allowed, and a notification shows while it runs and after it
	 * completes. The returned id is only logged.
	 */
	private void downloadBySystem(String url, String contentDisposition, String mimeType) {
		// 指定下载地址
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		// 允许媒体扫描，根据下载的文件类型被加入相册、音乐等媒体库
		request.allowScanningByMediaScanner();
		// 设置通知的显示类型，下载进行时和完成后显示通知
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setAllowedOverMetered(false);
		request.setVisibleInDownloadsUi(false);
		// 允许在漫游时下载
		request.setAllowedOverRoaming(true);
		// 设置下载文件保存的路径和文件名
		String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
		Log.d(TAG, "fileName:{}" + fileName);
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

		DownloadManager mDownloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
		// 添加一个下载任务
		long downloadId = mDownloadManager.enqueue(request);
		Log.d(TAG, "downloadId:{}" + downloadId);
	}

	private class NetWebViewClient extends MLWebViewClient
	{
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			pageIsFinished = true;
			Log.d(TAG,"onPageFinished:"+url);
			CustomerServiceActivity.this.saveCookies(url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// loadError is cleared only when the previous page had finished, so an error from an
			// unfinished load survives into the next start.
			if(pageIsFinished){
				loadError = false;
			}
			pageIsFinished = false;
			// 将Url结束的页面清0为正常
			super.onPageStarted(view, url, favicon);
		}

		@TargetApi(23)
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@TargetApi(23)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
			super.onReceivedError(view, req, rerr);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) { // 重点！！！启动新的intent来处理打开连接
			try {
				if (null == url || "".equals(url)) {
					return false;
				}
				// Five characters separate "http:" from "https". A URL shorter than five
				// characters throws here, is caught, and returns false, so the WebView handles it
				// itself.
				String head_str = url.substring(0, 5).toString();
				if (head_str.equals("http:") || head_str.equals("https")) {
					// On the "kf" screen every web link leaves the app. Otherwise web links stay
					// in this view.
					if (type!=null && type.equals("kf")) {
						toDoHttp_https(url);
					} else {
						// The saved session cookie goes only to the host of the page this screen opened.
						if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(csUrl).getHost())) {
							syncCookie(url);
						}
						view.loadUrl(url);
					}
				} else {
					toDoHttp_https(url);
				}
			} catch (Exception e) {
				return false;
			}
			// Returning true tells the WebView that this method has already handled the URL.
			return true;
		}

	}

	/**
	 * Opens the URL with whatever app handles VIEW for it. If no activity can start, the page's
	 * webViewErr is called. JSONObject.quote escapes the URL into a valid JavaScript string
	 * literal, so quotes in it cannot break the script.
	 */
	final void toDoHttp_https(String url){
		try {
			Intent mIntent = new Intent("android.intent.action.VIEW");
			mIntent.setData(Uri.parse(url));
			startActivity(mIntent);
		} catch (Exception e2) {
			webView.evaluateJavascript("webViewErr(" + JSONObject.quote(url) + ")", null);
		}
	}

	/**
	 * Exposed to page scripts as "JavaBind". Both permission queries answer the string "false",
	 * and both callbacks ignore their arguments.
	 */
	public class JavaBind {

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

	@Override
	protected void onDestroy() {
		// Destroying the WebView before the activity finishes releases its native resources while
		// the view still belongs to the window.
		webView.destroy();
		super.onDestroy();
	}

	/**
	 * Splits the cookie header on ";" and stores each pair containing "tribune", so the last match
	 * wins. For "a=1; tribune=x", the stored value is " tribune=x", leading space included.
	 * commit() writes it synchronously before the next navigation reads it.
	 */
	public void saveCookies(String url) {

		if(cookieManager == null) {
			cookieManager = CookieManager.getInstance();
		}

		//获得webview中cookie 并做url拆分
		String webCookie = cookieManager.getCookie(url);
		if (webCookie != null && webCookie.length() > 0) {
			String[] arr = webCookie.split(";");
			for (String str : arr) {
				if (str.contains("tribune")) {//指定webview cookie中的键值对
                    preferences.edit().putString("tribune", str).commit();
                    Log.d(TAG,"tribune11 saved");
				}

			}
		}
	}

	final void syncCookie(String url) {
    	try {
			// With nothing saved, an empty string is written as the cookie.
			String tribune = preferences.getString("tribune", "");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
			}
			cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			cookieManager.setCookie(url, tribune);

			Log.d(TAG, "syncCookie tribune");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// Flushing persists the cookie before the caller's loadUrl. Older releases sync
				// through CookieSyncManager instead.
				cookieManager.flush();
			} else {
				CookieSyncManager.createInstance(this);
				CookieSyncManager.getInstance().sync();
			}
		} catch (Exception ex) {

		}
    }

    /**
     * Request code that ties the image chooser launch to its result in onActivityResult.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10001;
    /**
     * Pending WebView file-chooser callbacks, cleared after one answer each. The AboveL one
     * receives a Uri array.
     */
    ValueCallback uploadMessage;
    ValueCallback uploadMessageAboveL;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode,
                                        Intent data) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE
                || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // If both multi-select items and a single data string are present, the single URI
                // replaces the list.
                if (dataString != null)
                    results = new Uri[] { Uri.parse(dataString) };
            }
        }
        // The callback is answered even on cancel, with null, and then dropped so a new chooser
        // request can be made.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    final void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"),
                FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode,
                intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == uploadMessage && null == uploadMessageAboveL)
                return;
            // Null whenever the chooser was cancelled or returned no intent.
            Uri result = intent == null
                    || resultCode != Activity.RESULT_OK ? null
                    : intent.getData();
            // The array-based callback takes priority; the single-Uri callback is answered only
            // when it is the only one waiting.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

	/**
	 * Hides the status and navigation bars. From KitKat on, IMMERSIVE_STICKY lets a swipe show
	 * them briefly. Earlier releases use LOW_PROFILE instead. Without a window there is nothing to
	 * change.
	 */
	@Override
	protected void hideBottomUIMenu() {
		if (getWindow() == null) {
			return;
		}
		int uiOptions;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		} else {
			uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_LOW_PROFILE;
		}
		getWindow().getDecorView().setSystemUiVisibility(uiOptions);

	}
}
