/*
 * Click handler for the hide item: clears the activity's menuActive flag, logs, calls MLMUSDK's
 * setMenuViewVis and finishes the activity without opening anything.
 */
package com.melredor.menusdk;

import android.util.Log;
import android.view.View;

final class HideClickListener implements View.OnClickListener {
	final MultipleMenuActivity activity;

	HideClickListener(MultipleMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.menuActive = false;
		Log.e(activity.logTag, "ll_hide");

		MLMUSDK.getInstance().setMenuViewVis();

		activity.finish();
	}
}
