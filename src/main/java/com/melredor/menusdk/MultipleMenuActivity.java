/*
 * Full-screen form of the floating menu. onCreate inflates the four-item wheel layout, styles it
 * from stored preferences and SDK params, works out the info-page base URLs, and attaches one
 * click listener per item. The kefu, website, fanpage and hide listeners hold a reference to this
 * activity, read its package-private fields when clicked, and then finish it. The back key and
 * every listener call MLMUSDK's setMenuViewVis before the activity goes away.
 */
package com.melredor.menusdk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnomex.utils.ResourceHelper;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MLSDKParams;

import java.util.Locale;

public class MultipleMenuActivity extends Activity {
	
	private ImageView redDot;
	SharedPreferences prefs;

	/**
	 * Read from MLSDK in onCreate; it is null when the SDK has none, and every reader here checks
	 * for null before use.
	 */
	MLSDKParams sdkParams;
	private String channelPrefix;

	private TextView serviceText, pageText, fbText, hideText;
	private ImageView serviceIcon, pageIcon, fbIcon, hideIcon;
	private LinearLayout wheelBackground;
	/**
	 * True when the SDK params carry Cafe_CafeId or Lounge_ClientId, or when the device language
	 * is Korean; only then is the fb item left as the layout or theme set it.
	 */
	public boolean isKorea;
	
	boolean menuActive = true;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key also hides the menu through setMenuViewVis; default key handling then
		// closes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MLMUSDK.getInstance().setMenuViewVis();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Initial bases that onCreate overwrites with either the SDK's main site URL or the configured
	 * service URL.
	 */
	String webInfoUrl = "https://www.menu-portal.example/Info/web_";
	String fbInfoUrl = "https://www.menu-portal.example/Info/fb_";
	
	private String cafeInfoUrl = "https://www.menu-portal.example/Info/cafe_";

	String logTag = "MultipleMenuActivity";

	private String getServiceUrl() {
		if (sdkParams != null && sdkParams.contains("ML_Service_Url")) {
			return sdkParams.getString("ML_Service_Url");
		} else {
			return null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getIdentifier(MultipleMenuActivity.this,
				"R.layout.activity_multiple_menu"));
		
		LinearLayout websiteLayout = (LinearLayout) findViewById(ResourceHelper
				.getIdentifier(MultipleMenuActivity.this, "R.id.ll_website"));
		LinearLayout fanpageLayout = (LinearLayout) findViewById(ResourceHelper
				.getIdentifier(MultipleMenuActivity.this, "R.id.ll_fanpage"));
		LinearLayout hideLayout = (LinearLayout) findViewById(ResourceHelper
				.getIdentifier(MultipleMenuActivity.this, "R.id.ll_hide"));
		redDot = (ImageView) findViewById(ResourceHelper.getIdentifier(
				MultipleMenuActivity.this, "R.id.hw_kf_red_dian"));

		LinearLayout kefuLayout = (LinearLayout) findViewById(ResourceHelper
				.getIdentifier(MultipleMenuActivity.this, "R.id.ll_kefu"));

		// A positive msgRedCount later shows the red dot on the service item.
		prefs = getSharedPreferences("AccountVists", Activity.MODE_PRIVATE);
		int redCount = prefs.getInt("msgRedCount", 0);
		
		String channel = MLSDK.getInstance().getCurrChannel() + "";
		// Keeps the first five characters of a longer channel, so channel 1234567 gives 12345; a
		// channel of five or fewer characters leaves channelPrefix null.
		if (channel.length() > 5) {
			channelPrefix = channel.substring(0, 5);
		}

		// Any exception while styling is printed and the rest of the styling is skipped; the
		// layout then keeps its default look and onCreate goes on.
		try {
			serviceIcon = (ImageView) findViewById(ResourceHelper
					.getIdentifier(MultipleMenuActivity.this, "R.id.ml_img_service_1"));
			pageIcon = (ImageView) findViewById(ResourceHelper
					.getIdentifier(MultipleMenuActivity.this, "R.id.ml_img_page_1"));
			fbIcon = (ImageView) findViewById(ResourceHelper
					.getIdentifier(MultipleMenuActivity.this, "R.id.ml_img_fb_1"));
			hideIcon= (ImageView) findViewById(ResourceHelper
					.getIdentifier(MultipleMenuActivity.this, "R.id.ml_img_hide_1"));
			serviceText= (TextView) findViewById(ResourceHelper
					.getIdentifier(MultipleMenuActivity.this, "R.id.ml_txt_service_1"));
			pageText= (TextView) findViewById(ResourceHelper
					.getIdentifier(MultipleMenuActivity.this, "R.id.ml_txt_page_1"));
			fbText= (TextView) findViewById(ResourceHelper
					.getIdentifier(MultipleMenuActivity.this, "R.id.ml_txt_fb_1"));
			hideText= (TextView) findViewById(ResourceHelper
					.getIdentifier(MultipleMenuActivity.this, "R.id.ml_txt_hide_1"));
			wheelBackground= (LinearLayout) findViewById(ResourceHelper
					.getIdentifier(MultipleMenuActivity.this, "R.id.ml_bk_zhuangpan"));
			
			// The korea_slg and fanti login modes swap in the slg background and icons, tint all
			// four labels with one shared color, and can hide the fb icon and label.
			if (prefs.getString("loginMode", "").equals("korea_slg") || prefs.getString("loginMode", "").equals("fanti")) {
				
				wheelBackground.setBackgroundResource(ResourceHelper
						.getIdentifier(MultipleMenuActivity.this, "R.drawable.bg_pan_slg"));
				
				serviceIcon.setImageResource(ResourceHelper
						.getIdentifier(MultipleMenuActivity.this, "R.drawable.iocn_kefu_slg"));
				pageIcon.setImageResource(ResourceHelper
						.getIdentifier(MultipleMenuActivity.this, "R.drawable.hw_fb_icon_slg"));
				fbIcon.setImageResource(ResourceHelper
						.getIdentifier(MultipleMenuActivity.this, "R.drawable.icon_zhuye_slg"));
				hideIcon.setImageResource(ResourceHelper
						.getIdentifier(MultipleMenuActivity.this, "R.drawable.icon_hide_slg"));
				
				serviceText.setTextColor(Color.rgb(142, 136, 86));
				pageText.setTextColor(Color.rgb(142, 136, 86));
				fbText.setTextColor(Color.rgb(142, 136, 86));
				hideText.setTextColor(Color.rgb(142, 136, 86));
				
				if (prefs.getString("showFBIcon", "").equals("false")) {
					fbIcon.setVisibility(View.INVISIBLE);
					fbText.setVisibility(View.INVISIBLE);
				}
			}
			
			// 판별是否是韩文页面
			String language = Locale.getDefault().getLanguage();
			isKorea = false;
			sdkParams = MLSDK.getInstance().getSDKParams();

			if(sdkParams != null){
				if (sdkParams.getString("Cafe_CafeId") != null) {
					isKorea = true;
				}
				if (sdkParams.getString("Lounge_ClientId") != null) {
					isKorea = true;
				}
			}
			if (language != null && language.equals("ko")) {
				isKorea = true;
			}
			if(!isKorea){
				// A cached payment value of 10086 turns the fb item into the discount entry; any
				// other value makes it the notice entry.
				if (MLSDK.getInstance().getCache("payment").equals("10086")) {
					fbIcon.setImageResource(ResourceHelper.getIdentifier(MultipleMenuActivity.this,
							"R.drawable.ml_zp_yuanbao"));
					fbText.setText(ResourceHelper.getIdentifier(MultipleMenuActivity.this,
							"R.string.ml_zp_str_discount"));
				}else{
					fbIcon.setImageResource(ResourceHelper.getIdentifier(MultipleMenuActivity.this,
							"R.drawable.ml_zp_notice"));
					fbText
							.setText(ResourceHelper.getIdentifier(MultipleMenuActivity.this,
									"R.string.ml_zp_str_notice"));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Read again outside the try, so sdkParams is set even if styling threw before the read
		// inside it.
		sdkParams = MLSDK.getInstance().getSDKParams();

		if (redCount > 0) {
			redDot.setVisibility(View.VISIBLE);
		}

		// A showFBIcon value of "false" hides the whole fan-page item, not only its icon;
		// INVISIBLE keeps its slot, so the wheel layout does not shift.
		if (prefs.getString("showFBIcon", "").equals("false")) {
			fanpageLayout.setVisibility(View.INVISIBLE);
		}

		// 客服
		kefuLayout.setOnClickListener(new KefuClickListener(MultipleMenuActivity.this));

		String wwwUrl = MLSDK.getInstance().getWWWMainUrl();
		// The listeners append the current channel to these bases, so web_ plus channel 1234567
		// gives a path ending in /Info/web_1234567.
		webInfoUrl =  wwwUrl + "/Info/web_";
		fbInfoUrl =  wwwUrl + "/Info/fb_";
		cafeInfoUrl =  wwwUrl + "/Info/cafe_";
		
		// a configured service URL replaces the main site for the info pages
		if (getServiceUrl() != null && getServiceUrl().startsWith("http")) {
			String serviceUrl = getServiceUrl();
			webInfoUrl = serviceUrl + "/Info/web_";
			fbInfoUrl = serviceUrl + "/Info/fb_";
			cafeInfoUrl = serviceUrl + "/Info/cafe_";
		}

		websiteLayout.setOnClickListener(new WebsiteClickListener(MultipleMenuActivity.this));
			

		// 粉丝页
		fanpageLayout.setOnClickListener(new FanpageClickListener(MultipleMenuActivity.this));

		hideLayout.setOnClickListener(new HideClickListener(MultipleMenuActivity.this));
		
	}

}
