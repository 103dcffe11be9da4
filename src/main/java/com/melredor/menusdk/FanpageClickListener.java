/*
 * Click handler for the fan-page item of MultipleMenuActivity. Which action it takes depends on
 * the keys in the activity's SDK params: it either submits an extra-data event, or opens the
 * activity's fb or web info URL in an external viewer with the current channel appended. It then
 * calls MLMUSDK's setMenuViewVis and finishes the activity. URLs and params are read from the
 * activity at click time, so they reflect what its onCreate left there.
 */
package com.melredor.menusdk;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.melredor.MelreDorUser;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MLUserExtraData;

import java.util.Locale;

final class FanpageClickListener implements View.OnClickListener {
	final MultipleMenuActivity activity;
	
	FanpageClickListener(MultipleMenuActivity activity) {
	    this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
	    
		activity.menuActive = true;
		
		Locale.getDefault();
		
	    // When both keys are present, the Cafe_ClientId branch wins, and that branch opens no
	    // page.
	    if (activity.sdkParams != null && activity.sdkParams.contains("Cafe_ClientId")) {
			MLUserExtraData mlObj = new MLUserExtraData();
			mlObj.setParam("eventName", "naverCafe");
			MelreDorUser.getInstance().submitExtraData(mlObj);
	    	
		} else if(activity.sdkParams != null && activity.sdkParams.contains("Lounge_Id") ) {
			
			Log.d(activity.logTag, "fb");
			
			activity.fbInfoUrl = activity.fbInfoUrl + MLSDK.getInstance().getCurrChannel();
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
