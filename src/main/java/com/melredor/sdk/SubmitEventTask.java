/*
 * Posts one game event from a user extra data map to the GD main URL plus "/gameEvent/" and the
 * map's eventName. The map gets the current access token and is signed with the app key together
 * with the shared header params. It is then sent as the body. Missing input or any failure returns
 * an empty string.
 */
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

	SubmitEventTask(MLSDK sdk)
	{
		this.sdk = sdk;
	}

	protected final String doInBackground(MLUserExtraData params[])
	{
		try
		{
			String mainUrl = MLSDK.getInstance().getMainURL();
			if(mainUrl == null || mainUrl.equals(""))
			{
				Log.e(MLSDK.TAG, "url is null");
				return "";
			}
			String gdMainUrl = sdk.getGdMainUrl();
			// A null or empty map ends here with an empty string before any request is made.
			if(params[0].getMapUserExtraData() == null || params[0].getMapUserExtraData().size() <= 0)
				return "";
			try
			{
				Map map = params[0].getMapUserExtraData();
				Log.d(MLSDK.TAG, (new StringBuilder("\u63D0\u4EA4\u6570\u636Eing....")).append((String)map.get("roleId")).toString());
				String eventName = (String)map.get("eventName");
				// The token is written into the map returned by getMapUserExtraData before
				// signing, so it is both signed and sent in the body.
				map.put("accessToken", MLSDK.getInstance().getAccessToken());
				Map headers = MLHttpUtils.getHeaderParams();
				String sign = MLHttpUtils.Sign(map, headers, MLSDK.getInstance().getAppKey());
				headers.put("X-App-Sign", sign);
				String response = MLHttpUtils.sendPost((new StringBuilder(String.valueOf(gdMainUrl))).append("/gameEvent/").append(eventName).toString(), map, headers);
				Log.d(MLSDK.TAG, (new StringBuilder("submit response:")).append(response).toString());
				return response;
			}
			catch(Exception exception)
			{
				Log.e(MLSDK.TAG, (new StringBuilder("Exception:")).append(exception.getMessage()).toString());
				return "";
			}
		}
		catch(Exception e)
		{
			// any other failure is ignored and an empty result returned
		}
		return "";
	}
}
