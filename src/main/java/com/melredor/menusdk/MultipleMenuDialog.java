/*
 * Dialog form of the same four-item menu wheel. A caller creates a Builder, hands it the kefu,
 * website, fanpage and hide listeners through setPositiveButton, then calls createCommon.
 * createCommon inflates and styles the layout from preferences and SDK params, works out the
 * info-page base URL, attaches a click listener to each item whose listener was given, and returns
 * a cancelable dialog. Builder keeps the SDK params in a static field so its static getServiceUrl
 * can read them, which means every Builder sees the params from the latest createCommon call.
 */
package com.melredor.menusdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnomex.utils.ResourceHelper;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MLSDKParams;

import java.util.Locale;

public class MultipleMenuDialog extends Dialog {

	public MultipleMenuDialog(Context context) {
		super(context);
	}

	public MultipleMenuDialog(Context context, int theme) {
		super(context, theme);
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key calls setMenuViewVis; default handling then cancels the dialog, which
		// setCancelable(true) in createCommon allows.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.d("MLSDK", "MultipleMenuDialog dismiss");
			MLMUSDK.getInstance().setMenuViewVis();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Holds the views and settings for one createCommon call; the fields it sets (dialog, layouts,
	 * URLs) stay readable to the item listeners that receive the Builder.
	 */
	public static class Builder {
		Context context;
		private String channel;
		SharedPreferences prefs;
		private ImageView redDot;
		/**
		 * Static and shared by every Builder; assigned in createCommon and read by getServiceUrl.
		 */
		public static MLSDKParams params;
		public boolean isKorea;

		/**
		 * Holds the value of the ml_zhuanpan_mode string resource; a value of "old" keeps the fb
		 * item as the layout or theme set it.
		 */
		String menuMode;
		String webInfoUrl = "https://www.menu-portal.example/Info/web_";
		String fbInfoUrl = "https://www.menu-portal.example/Info/fb_";
		String cafeInfoUrl = "https://www.menu-portal.example/Info/cafe_";
		String logTag = "MultipleMenuDialog";
		boolean menuEnabled = true;

		private TextView serviceText, pageText, fbText, hideText;
		private ImageView serviceIcon, pageIcon, fbIcon, hideIcon;
		private LinearLayout wheelBackground;
		private View contentView;
		/**
		 * Set by setPositiveButton; createCommon attaches a click listener only to items whose
		 * listener is non-null, and each attached listener receives this Builder, through which it
		 * can reach these.
		 */
		DialogInterface.OnClickListener kefuListener, websiteListener, fanpageListener, hideListener;
		MultipleMenuDialog dialog;
		LinearLayout kefuLayout, websiteLayout, fanpageLayout, hideLayout;
		private String channelPrefix;
	
		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Only title is kept, in channel; message and button are not stored.
		 */
		public Builder(Context context, String title, String message,
				String button) {
			this.context = context;
			this.channel = title;
		}
	
		public static String getServiceUrl() {
			if (params != null && params.contains("ML_Service_Url")) {
				return params.getString("ML_Service_Url");
			} else {
				return null;
			}
		}

		/**
		 * Must be called after setPositiveButton, because item click handlers are attached only
		 * here; listeners set afterwards are never wired.
		 */
		public MultipleMenuDialog createCommon() {
			// instantiate the dialog with the custom Theme
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			try {
				dialog = new MultipleMenuDialog(context,
						ResourceHelper.getIdentifier(context, "R.style.Dialog_tt"));
				contentView = inflater.inflate(ResourceHelper.getIdentifier(
						context, "R.layout.activity_multiple_menu"), null);
				dialog.addContentView(contentView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
				// 官网
				websiteLayout = ((LinearLayout) contentView
						.findViewById(ResourceHelper.getIdentifier(context,
								"R.id.ll_website")));

				fanpageLayout = ((LinearLayout) contentView
						.findViewById(ResourceHelper.getIdentifier(context,
								"R.id.ll_fanpage")));
				hideLayout = (LinearLayout) contentView.findViewById(ResourceHelper
						.getIdentifier(context, "R.id.ll_hide"));
				redDot = (ImageView) contentView.findViewById(ResourceHelper
						.getIdentifier(context, "R.id.hw_kf_red_dian"));
				kefuLayout = ((LinearLayout) contentView.findViewById(ResourceHelper
						.getIdentifier(context, "R.id.ll_kefu")));

				prefs = context.getSharedPreferences("AccountVists",
						Context.MODE_PRIVATE);
				int redCount = prefs.getInt("msgRedCount", 0);

				String channel = MLSDK.getInstance().getCurrChannel() + "";
				params = MLSDK.getInstance().getSDKParams();

				// Uses the same five-character channel prefix as the activity; a channel of five
				// or fewer characters leaves channelPrefix null.
				if (channel.length() > 5) {
					channelPrefix = channel.substring(0, 5);
				}

				// 判別是否是韓文頁面
				String language = Locale.getDefault().getLanguage();
				// Unlike the activity, a float_isKorea param also marks the menu as Korean here.
				isKorea = false;

				if (params.getString("Cafe_CafeId") != null) {
					isKorea = true;
				}
				if (params.getString("Lounge_ClientId") != null) {
					isKorea = true;
				}
				if (params.getString("float_isKorea") != null) {
					isKorea = true;
				}
				if (language != null && language.equals("ko")) {
					isKorea = true;
				}
			
				// Styling errors are caught here, so the red-dot and fan-page steps below still
				// run.
				try {
					serviceIcon = (ImageView) contentView
							.findViewById(ResourceHelper.getIdentifier(context,
									"R.id.ml_img_service_1"));
					pageIcon = (ImageView) contentView
							.findViewById(ResourceHelper.getIdentifier(context,
									"R.id.ml_img_page_1"));
					fbIcon = (ImageView) contentView
							.findViewById(ResourceHelper.getIdentifier(context,
									"R.id.ml_img_fb_1"));
					hideIcon = (ImageView) contentView
							.findViewById(ResourceHelper.getIdentifier(context,
									"R.id.ml_img_hide_1"));
					wheelBackground = (LinearLayout) contentView
							.findViewById(ResourceHelper.getIdentifier(context,
									"R.id.ml_bk_zhuangpan"));
					serviceText = (TextView) contentView
							.findViewById(ResourceHelper.getIdentifier(context,
									"R.id.ml_txt_service_1"));
					pageText = (TextView) contentView
							.findViewById(ResourceHelper.getIdentifier(context,
									"R.id.ml_txt_page_1"));
					fbText = (TextView) contentView
							.findViewById(ResourceHelper.getIdentifier(context,
									"R.id.ml_txt_fb_1"));
					hideText = (TextView) contentView
							.findViewById(ResourceHelper.getIdentifier(context,
									"R.id.ml_txt_hide_1"));
				
					if(prefs.getString("loginMode", "").equals("korea_slg") || prefs.getString("loginMode", "").equals("fanti")){

						wheelBackground.setBackgroundResource(ResourceHelper.getIdentifier(context,
								"R.drawable.bg_pan_slg"));
						serviceIcon.setImageResource(ResourceHelper
								.getIdentifier(context, "R.drawable.iocn_kefu_slg"));
						pageIcon.setImageResource(ResourceHelper.getIdentifier(context,
								"R.drawable.hw_fb_icon_slg"));
						fbIcon.setImageResource(ResourceHelper.getIdentifier(context,
								"R.drawable.icon_zhuye_slg"));
						hideIcon.setImageResource(ResourceHelper.getIdentifier(context,
								"R.drawable.icon_hide_slg"));
					
						serviceText.setTextColor(Color.rgb(142,136,86));
						pageText.setTextColor(Color.rgb(142,136,86));
						fbText.setTextColor(Color.rgb(142,136,86));
						hideText.setTextColor(Color.rgb(142,136,86));
					
						if(prefs.getString("showFBIcon", "").equals("false")){
							fbIcon.setVisibility(View.INVISIBLE);
							fbText.setVisibility(View.INVISIBLE);
						}
					}

					this.menuMode = context.getString(ResourceHelper
							.getIdentifier(this.context, "R.string.ml_zhuanpan_mode"));
				
					// Only a non-Korean menu outside old mode has its fb item relabeled: as the
					// discount entry when the cached payment value is 10086, and as the notice
					// entry otherwise.
					if(!isKorea && !"old".equals(this.menuMode)){

						if (MLSDK.getInstance().getCache("payment")
								.equals("10086")) {
							fbIcon.setImageResource(ResourceHelper.getIdentifier(context,
									"R.drawable.ml_zp_yuanbao"));
							fbText.setText(ResourceHelper.getIdentifier(context,
									"R.string.ml_zp_str_discount"));
						}else{
							fbIcon.setImageResource(ResourceHelper.getIdentifier(context,
									"R.drawable.ml_zp_notice"));
							fbText.setText(ResourceHelper.getIdentifier(context,
									"R.string.ml_zp_str_notice"));
						}
					}else{
						Log.d(logTag, "不处理悬浮第三方支付");
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				// A positive unread count shows the red dot on the service item.
				if (redCount > 0) {
					redDot.setVisibility(View.VISIBLE);
				}

				// INVISIBLE keeps the item's slot, so the wheel does not shift.
				if (prefs.getString("showFBIcon", "").equals("false")) {
					fanpageLayout.setVisibility(View.INVISIBLE);
				}
			
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Base URLs start from the SDK's main site and switch to ML_Service_Url when that
			// param is set and starts with http.
			String wwwUrl = MLSDK.getInstance().getWWWMainUrl();
			webInfoUrl =  wwwUrl + "/Info/web_";
			fbInfoUrl =  wwwUrl + "/Info/fb_";
			cafeInfoUrl =  wwwUrl + "/Info/cafe_";
		
			// a configured service URL replaces the main site for the info pages
			if (getServiceUrl() != null && getServiceUrl().startsWith("http")) {
				// wwwUrl is reassigned as well, so NoticeClickListener is handed the service URL
				// rather than the main site.
				wwwUrl = getServiceUrl();
				webInfoUrl = wwwUrl + "/Info/web_";
				fbInfoUrl = wwwUrl + "/Info/fb_";
				cafeInfoUrl = wwwUrl + "/Info/cafe_";
			}

			// 客服
			if (kefuListener != null) {
				kefuLayout.setOnClickListener(new KfButtonListener(Builder.this));
			}

			if (websiteListener != null) {
				websiteLayout.setOnClickListener(new FbLinkClickListener(Builder.this));
			}

			// 粉絲頁
			if (fanpageListener != null) {
				fanpageLayout.setOnClickListener(new NoticeClickListener(Builder.this, wwwUrl));
			}
		
			if (hideListener != null) {
				hideLayout.setOnClickListener(new HideMenuClickListener(Builder.this));
			}
		
			// The back key cancels the dialog, but a touch outside it does not.
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(false);
		
			dialog.setContentView(contentView);
			return dialog;
		}

		// listeners for the kefu, website, fanpage and hide items
		public Builder setPositiveButton(DialogInterface.OnClickListener kefuListener,
				DialogInterface.OnClickListener websiteListener,
				DialogInterface.OnClickListener fanpageListener,
				DialogInterface.OnClickListener hideListener) {
			// Stores all four listeners at once; passing null for one leaves that item without a
			// click handler after createCommon. Returns this for chaining.
			this.kefuListener = kefuListener;
			this.websiteListener = websiteListener;
			this.fanpageListener = fanpageListener;
			this.hideListener = hideListener;

			return this;
		}
	}
}
