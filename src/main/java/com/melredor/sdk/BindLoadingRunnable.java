/*
 * Main-thread counterpart of the auth loading runnable, used for bind requests. It replaces any
 * dialog held in the SDK's shared field with a new loading dialog. The prompt uses the same
 * login-verify string resource, falling back by device language if the lookup fails.
 */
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

	BindLoadingRunnable(BindAuthTask bindAuthTask)
	{
		task = bindAuthTask;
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
			// Codes ending in "en" get the English fallback; all others get a fixed non-English
			// text.
			if(language.endsWith("en"))
				message = "bind_verify";
			else
				message = "\u767B\u9646\u9A8C\u8BC1\u4E2D";
		}
		// Unlike the auth variant, offline support is not checked here.
		if(!MLSDK.getInstance().getContext().isFinishing())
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
	}
}
