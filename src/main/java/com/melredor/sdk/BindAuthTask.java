package com.melredor.sdk;

import android.os.AsyncTask;

import com.melredor.sdk.verify.MelreDorBindVerify;

import java.util.Map;

// Referenced classes of package com.melredor.sdk:
//			MLSDK

final class BindAuthTask extends AsyncTask<Map, Void, String>
{

	final MLSDK sdk;

	BindAuthTask(MLSDK s)
	{
		sdk = s;
	}

	protected final String doInBackground(Map amap[])
	{
		// Reads only amap[0]; the returned string is not passed on by onPostExecute.
		return MelreDorBindVerify.BindAuth(amap[0]);
	}

	protected final void onPostExecute(String s)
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
