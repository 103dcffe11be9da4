/*
 * Shows a loading dialog on the main thread before an auth request and stores it in the SDK's
 * shared dialog field. The prompt comes from a string resource. If that lookup fails, a fixed
 * fallback is picked by device language.
 */
package com.melredor.sdk;

import android.util.Log;

import com.ml.utils.LoadingDialog;
import com.melredor.sdk.utils.ResourceHelper;

// Referenced classes of package com.melredor.sdk:
//			AuthTask, MLSDK

final class AuthLoadingRunnable
	implements Runnable
{

	final AuthTask task;

	AuthLoadingRunnable(AuthTask authTask)
	{
		task = authTask;
	}

	public final void run()
	{
		String message;
		try
		{
			message = task.sdk.activity.getResources().getString(ResourceHelper.getIdentifier(task.sdk.activity, "R.string.ml_login_verify"));
		}
		catch(android.content.res.Resources.NotFoundException e)
		{
			e.printStackTrace();
			String language = task.sdk.activity.getResources().getConfiguration().locale.getLanguage();
			Log.e("MLSDK", (new StringBuilder("language :")).append(language).toString());
			// A language code ending in "en" gets the English fallback; any other code gets the
			// fixed non-English text.
			if(language.endsWith("en"))
				message = "login_verify";
			else
				message = "\u767B\u5F55\u9A8C\u8BC1\u4E2D";
		}
		// No dialog is shown when offline mode is supported or the context activity is finishing.
		if(!task.sdk.isSupportOffline() && !MLSDK.getInstance().getContext().isFinishing())
		{
			if(task.sdk.dialog != null)
			{
				task.sdk.dialog.dismiss();
				task.sdk.dialog = null;
			}
			task.sdk.dialog = LoadingDialog.createLoadingDialog(MLSDK.getInstance().getContext(), message, null, null);
			if(!task.sdk.dialog.isShowing())
				task.sdk.dialog.show();
		}
		Log.d("MLSDK", "AuthTask :onPreExecute");
	}
}
