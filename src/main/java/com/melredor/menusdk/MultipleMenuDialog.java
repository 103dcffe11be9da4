package com.melredor.menusdk;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;

/**
 * Dialog variant of the menu. Back calls setMenuViewVis before the default handling.
 */
public class MultipleMenuDialog extends Dialog {

	public MultipleMenuDialog(Context context) {
		super(context);
	}

	public MultipleMenuDialog(Context context, int theme) {
		super(context, theme);
	}
	
	/**
	 * Only delegates to Dialog.dismiss.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.d("MLSDK", "MultipleMenuDialog dismiss");
			MLMUSDK.getInstance().setMenuViewVis();
		}
		return super.onKeyDown(keyCode, event);
	}
}
