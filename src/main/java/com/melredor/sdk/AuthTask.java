/*
 * Runs a token auth call off the main thread with the first map passed to execute. Before it
 * starts, a runnable shows the loading dialog. Afterwards any showing dialog is dismissed and
 * cleared, and the token goes to MLSDK.onAuthResult.
 */
package com.melredor.sdk;

import android.os.AsyncTask;

import com.melredor.sdk.verify.MelreDorToken;
import com.melredor.sdk.verify.MelreDorVerify;

import java.util.Map;

// Referenced classes of package com.melredor.sdk:
//			MLSDK

final class AuthTask extends AsyncTask<Map, Void, MelreDorToken>
{

	final MLSDK sdk;

	AuthTask(MLSDK sdk)
	{
		this.sdk = sdk;
	}

	protected final MelreDorToken doInBackground(Map params[])
	{
		return MelreDorVerify.auth(params[0]);
	}

	protected final void onPostExecute(MelreDorToken token)
	{
		if(sdk.dialog != null && sdk.dialog.isShowing())
		{
			sdk.dialog.dismiss();
			sdk.dialog = null;
		}
		MLSDK.onAuthResult(sdk, token);
	}

	protected final void onPreExecute()
	{
		MLSDK.getInstance().runOnMainThread(new AuthLoadingRunnable(this));
	}
}
