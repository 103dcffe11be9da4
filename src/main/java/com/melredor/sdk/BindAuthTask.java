package com.melredor.sdk;

import android.os.AsyncTask;

import com.melredor.sdk.verify.MelreDorBindVerify;

import java.util.Map;

// Referenced classes of package com.melredor.sdk:
//			MLSDK

final class BindAuthTask extends AsyncTask<Map, Void, String>
{

	final MLSDK sdk;

	BindAuthTask(MLSDK sdk)
	{
		this.sdk = sdk;
	}

	protected final String doInBackground(Map params[])
	{
		// Reads only params[0]; the returned string is not passed on by onPostExecute.
		return MelreDorBindVerify.BindAuth(params[0]);
	}

	protected final void onPostExecute(String result)
	{
		// Dismisses only while the activity is still alive; if it is finishing, sdk.dialog keeps
		// its reference.
		if(!MLSDK.getInstance().getContext().isFinishing() && sdk.dialog != null && sdk.dialog.isShowing())
		{
			sdk.dialog.dismiss();
			sdk.dialog = null;
		}
	}

	protected final void onPreExecute()
	{
		MLSDK.getInstance().runOnMainThread(new BindLoadingRunnable(this));
	}
}
