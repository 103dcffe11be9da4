/*
 * Shows announcements passed as JSON in the "data" extra: a list of titles, plus the title and
 * HTML content of the selected notice. On creation it records "open" under "HwNoticeActivity" in
 * the "AccountMsg" preferences, and it records "close" when a close button is pressed.
 * HWGame.Login reads this key to decide whether to wait for the notice. If login was deferred
 * through "openLogin", closing the notice clears that flag and starts login through MelreDorUser.
 */
package com.solnomex.account;

import ml.account.internal.NoticeItem;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ml.searchview.CustomTagHandler;
import com.ml.utils.ResourceHelper;
import com.melredor.MelreDorUser;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HwNoticeActivity extends MLbaseActivity implements AdapterView.OnItemClickListener{
	public ListView listView;
	public Button closeButton,closeButton1;
	public TextView titleText, contentText;
	public LinkedList<NoticeItem> notices;

	public NoticeApapter adapter = null; 

	public static SharedPreferences preferences;
	/** Called when the activity is first created. */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourceHelper.getIdentifier(this, "R.layout.hw_notice_layout"));
		listView = (ListView) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_list_title_zb"));
		closeButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_notice_close"));
		contentText = (TextView) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_notice_content"));
		closeButton1 = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_notice_close1"));
		titleText = (TextView) findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_list_title"));
		notices = new LinkedList<NoticeItem>();

		preferences = getSharedPreferences("AccountMsg",
				MODE_PRIVATE);
		preferences.edit()
				.putString("HwNoticeActivity", "open")
				.commit();

		// Both close buttons behave the same way. Each writes "close" first, so a login started
		// here sees the notice as closed, and then starts login if it was deferred.
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				preferences.edit()
						.putString("HwNoticeActivity", "close")
						.commit();
				if (preferences.getString("openLogin", "").equals("true")) {
					preferences.edit()
							.putString("openLogin", "")
							.commit();
					MelreDorUser.getInstance().login();
				}
				finish();
			}
		});
		closeButton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				preferences.edit()
						.putString("HwNoticeActivity", "close")
						.commit();
				if (preferences.getString("openLogin", "").equals("true")) {
					preferences.edit()
							.putString("openLogin", "")
							.commit();
					MelreDorUser.getInstance().login();
				}
				finish();
			}
		});
		
		Intent intent = this.getIntent();
		if (intent != null && intent.getStringExtra("data") != null) {
			String data = intent.getStringExtra("data");
			try {
				JSONObject obj = new JSONObject(data);
				// throws if the result field is missing
				obj.getInt("result");
				// The "data" field holds the notice array. If it is missing, optString returns "",
				// the array parse throws, and the catch below leaves the list empty.
				JSONArray noticeArray = new JSONArray(obj.optString("data"));
				for (int i = 0; i < noticeArray.length(); i++) {
					JSONObject noticeObj = noticeArray.getJSONObject(i);
					String title = noticeObj.getString("Title");
					String contentStr = noticeObj.getString("Content");
					Spanned content;
					// From Android N the legacy HTML mode is used. Older versions parse with
					// CustomTagHandler, which is given the content view's text colors.
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
						content =  Html.fromHtml(contentStr,Html.FROM_HTML_MODE_LEGACY);
					} else {
						content =  Html.fromHtml(contentStr, null, new CustomTagHandler(HwNoticeActivity.this, contentText.getTextColors()));

					}
					notices.add(new NoticeItem(title, title, content));
				}
				adapter = new NoticeApapter(this, notices);
				// The first notice is shown at once, if there is one.
				if (!notices.isEmpty()) {
					titleText.setText(notices.get(0).title);
					contentText.setText(notices.get(0).content);
				}
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(this);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Shows the tapped notice and stores its position in NoticeItem.selectedIndex. It then
	 * notifies the adapter so the list is redrawn.
	 */
	public void onItemClick(AdapterView<?> prent, View view, int position,
			long id) {
		titleText.setText(notices.get(position).title);
		contentText.setText(notices.get(position).content);
		NoticeItem.selectedIndex = position;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (notices != null) {
			notices.clear();
			notices = null;
		}
		adapter = null;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, so the screen is left only through the close buttons, which record
		// "close" and start any deferred login.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
