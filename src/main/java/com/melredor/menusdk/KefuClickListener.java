/*
 * Click handler for the customer-service item. It first clears the stored unread count, then opens
 * KFActivity when the app ID is 61033 or the SDK metadata sets dealKF to "yes", and otherwise
 * shows a KFDiaLog. In both cases it calls setMenuViewVis and finishes the menu activity.
 */
package com.melredor.menusdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melredor.sdk.MLSDK;

final class KefuClickListener implements View.OnClickListener {
    final MultipleMenuActivity activity;

    KefuClickListener(MultipleMenuActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	activity.menuActive = false;
	
	// commit writes synchronously, so a menu opened next reads 0 and keeps the red dot hidden.
	activity.prefs.edit().putInt("msgRedCount", 0).commit();
	Bundle metaData = MLSDK.getInstance().getMetaData();
	
	if(MLSDK.getInstance().getAppID() == 61033 || (metaData != null && metaData.containsKey("dealKF") && "yes".equals(metaData.getString("dealKF")))){
		Intent mainIntent = new Intent(MLSDK.getInstance().getContext(), KFActivity.class);
		mainIntent.putExtra("kf", "kf");
		MLSDK.getInstance().getContext().startActivity(mainIntent);
	}else{
		KFDiaLog.Builder customBuilder = new KFDiaLog.Builder(
				MLSDK.getInstance().getContext());
		
		customBuilder.setPositiveButton(new KefuDialogClickListener(this));
		customBuilder.createCommon().show();
	}
	
	MLMUSDK.getInstance().setMenuViewVis();

	activity.finish();
    }
}
