/*
 * Fetches the game notice for the current channel by sending a GET to the WWW main URL plus
 * "/GetGameNotice/" and the channel number. The text is then passed to http_Notice on the main
 * thread.
 */
package com.melredor.sdk;

import android.os.AsyncTask;

import com.melredor.sdk.utils.MLHttpUtils;

import java.util.HashMap;

// Referenced classes of package com.melredor.sdk:
//			MLSDK

final class NoticeTask extends AsyncTask<String, Void, String>
{

	final MLSDK sdk;

	NoticeTask(MLSDK sdk)
	{
		this.sdk = sdk;
	}

	protected final String doInBackground(String params[])
	{
		String url = (new StringBuilder(String.valueOf(sdk.getWWWMainUrl()))).append("/GetGameNotice/").append(sdk.getCurrChannel()).toString();
		String response;
		try
		{
			response = MLHttpUtils.httpGet(url, new HashMap());
		}
		catch(Exception exception)
		{
			return "";
		}
		// Both a thrown exception and a null response become an empty string, so http_Notice never
		// receives null from here.
		if(response == null)
			return "";
		else
			return response;
	}

	protected final void onPostExecute(String response)
	{
		sdk.http_Notice(response);
	}
}
