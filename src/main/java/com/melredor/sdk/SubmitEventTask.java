package com.melredor.sdk;

import android.os.AsyncTask;
import android.util.Log;

import com.melredor.sdk.utils.MLHttpUtils;

import java.util.Map;

// Referenced classes of package com.melredor.sdk:
//			MLSDK

final class SubmitEventTask extends AsyncTask<MLUserExtraData, Void, String>
{

	final MLSDK sdk;

	SubmitEventTask(MLSDK s)
	{
		sdk = s;
	}

	protected final String doInBackground(MLUserExtraData amlserdata[])
	{
		try
		{
			// The main URL is only checked for being present; the request itself goes to the GD
			// main URL.
			String s = MLSDK.getInstance().getMainURL();
			if(s == null || s.equals(""))
			{
				Log.e(MLSDK.TAG, "url is null");
				return "";
			}
			String s1 = sdk.getGdMainUrl();
			// A null or empty extra-data map skips the request and returns "".
			if(amlserdata[0].getMapUserExtraData() == null || amlserdata[0].getMapUserExtraData().size() <= 0)
				return "";
			try
			{
				Map map = amlserdata[0].getMapUserExtraData();
				Log.d(MLSDK.TAG, (new StringBuilder("\u63D0\u4EA4\u6570\u636Eing....")).append((String)map.get("roleId")).toString());
				String s2 = (String)map.get("eventName");
				// Adds the access token to the caller's own map, so the caller sees the change; it
				// is added before signing so that it is covered by the signature.
				map.put("accessToken", MLSDK.getInstance().getAccessToken());
				Map map1 = MLHttpUtils.getHeaderParams();
				String s3 = MLHttpUtils.Sign(map, map1, MLSDK.getInstance().getAppKey());
				map1.put("X-App-Sign", s3);
				// The event name from the map becomes the last path segment: GD URL +
				// "/gameEvent/" + eventName.
				String s4 = MLHttpUtils.sendPost((new StringBuilder(String.valueOf(s1))).append("/gameEvent/").append(s2).toString(), map, map1);
				Log.d(MLSDK.TAG, (new StringBuilder("submit response:")).append(s4).toString());
				return s4;
			}
			catch(Exception exception)
			{
				Log.e(MLSDK.TAG, (new StringBuilder("Exception:")).append(exception.getMessage()).toString());
				return "";
			}
		}
		catch(Exception exception1)
		{
			// any other failure is ignored and an empty result returned
		}
		// Every failure path ends in "" rather than null.
		return "";
	}
}
