/*
 * Click handler for the website item. It opens the activity's fb info URL when the SDK params
 * contain Lounge_Id, and its web info URL otherwise, each with the current channel appended. It
 * then calls setMenuViewVis and finishes the activity.
 */
package com.melredor.menusdk;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.melredor.sdk.MLSDK;

import java.util.Locale;

final class WebsiteClickListener implements View.OnClickListener {
	final MultipleMenuActivity activity;
	
	WebsiteClickListener(MultipleMenuActivity activity) {
	    this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
	    
		activity.menuActive = true;
		
		Locale.getDefault();
		
	    if(activity.sdkParams != null && activity.sdkParams.contains("Lounge_Id") ) {
			
			Log.d(activity.logTag, "fb");
			
			activity.fbInfoUrl = activity.fbInfoUrl + MLSDK.getInstance().getCurrChannel();
			// Only URLs starting with http: or https are opened; anything else is skipped, but the
			// menu still closes.
			if (activity.fbInfoUrl.startsWith("http:") || activity.fbInfoUrl.startsWith("https")) {
				activity.startActivity(new Intent("android.intent.action.VIEW", Uri
						.parse(activity.fbInfoUrl)));
			}
			
		} else {
			
			activity.webInfoUrl = activity.webInfoUrl + MLSDK.getInstance().getCurrChannel();
			if (activity.webInfoUrl.startsWith("http:") || activity.webInfoUrl.startsWith("https")) {
				activity.startActivity(new Intent("android.intent.action.VIEW", Uri
						.parse(activity.webInfoUrl)));
			}
		}
	    
	    MLMUSDK.getInstance().setMenuViewVis();

		activity.finish();
	}
}
