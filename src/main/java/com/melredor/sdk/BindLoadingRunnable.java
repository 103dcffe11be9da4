package com.melredor.sdk;

import android.util.Log;

import com.ml.utils.LoadingDialog;
import com.melredor.sdk.utils.ResourceHelper;

// Referenced classes of package com.melredor.sdk:
//			BindAuthTask, MLSDK

final class BindLoadingRunnable
	implements Runnable
{

	final BindAuthTask task;

	BindLoadingRunnable(BindAuthTask bindauthtask)
	{
		task = bindauthtask;
	}

	public final void run()
	{
		String s;
		try
		{
			s = task.sdk.activity.getResources().getString(ResourceHelper.getIdentifier(task.sdk.activity, "R.string.ml_login_verify"));
		}
		catch(android.content.res.Resources.NotFoundException notfoundexception)
		{
			notfoundexception.printStackTrace();
			String s1 = task.sdk.activity.getResources().getConfiguration().locale.getLanguage();
			Log.e("MLSDK", (new StringBuilder("language :")).append(s1).toString());
			// Any language code ending in "en" gets the English fallback text; others get the
			// second literal.
			if(s1.endsWith("en"))
				s = "bind_verify";
			else
				s = "\u767B\u9646\u9A8C\u8BC1\u4E2D";
		}
		// Unlike the auth runnable, this shows the dialog even when offline mode is supported.
		if(!MLSDK.getInstance().getContext().isFinishing())
		{
			// Replaces any existing dialog so a single one is tracked in sdk.dialog.
			if(task.sdk.dialog != null)
			{
				task.sdk.dialog.dismiss();
				task.sdk.dialog = null;
			}
			task.sdk.dialog = LoadingDialog.createLoadingDialog(MLSDK.getInstance().getContext(), s, null, null);
			if(!task.sdk.dialog.isShowing())
				task.sdk.dialog.show();
		}
	}
}
