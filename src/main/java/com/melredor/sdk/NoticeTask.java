package com.melredor.sdk;

import android.os.AsyncTask;

import com.melredor.sdk.utils.MLHttpUtils;

import java.util.HashMap;

// Referenced classes of package com.melredor.sdk:
//			MLSDK

final class NoticeTask extends AsyncTask<String, Void, String>
{

	final MLSDK sdk;

	NoticeTask(MLSDK s)
	{
		sdk = s;
	}

	protected final String doInBackground(String as[])
	{
		// The notice URL is the main WWW URL followed by "/GetGameNotice/" and the channel number,
		// e.g. channel 12 gives ".../GetGameNotice/12".
		String s = (new StringBuilder(String.valueOf(sdk.getWWWMainUrl()))).append("/GetGameNotice/").append(sdk.getCurrChannel()).toString();
		String s1;
		try
		{
			s1 = MLHttpUtils.httpGet(s, new HashMap());
		}
		catch(Exception exception)
		{
			// Network errors and a null response both become "", so http_Notice always receives a
			// non-null string.
			return "";
		}
		if(s1 == null)
			return "";
		else
			return s1;
	}

	protected final void onPostExecute(String s)
	{
		sdk.http_Notice(s);
	}
}
