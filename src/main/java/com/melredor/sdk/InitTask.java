/*
 * Sends the SDK init request off the main thread and hands the raw response to postInit on the
 * main thread. The body carries only the channel id, while device, package, network and time-zone
 * details travel as X-App headers. Body and headers are signed with the app key, and the signature
 * is added as one more header before the POST.
 */
package com.melredor.sdk;

import android.os.AsyncTask;
import android.util.Log;

import com.melredor.sdk.utils.MLHttpUtils;
import com.melredor.sdk.utils.ZoneTimeUtils;

import java.util.HashMap;

// Referenced classes of package com.melredor.sdk:
//			MLSDK

final class InitTask extends AsyncTask<Void, Void, String>
{

	final MLSDK sdk;

	InitTask(MLSDK sdk)
	{
		this.sdk = sdk;
	}

	protected final String doInBackground(Void params[])
	{
		String mainUrl;
		HashMap body;
		HashMap headers;
		long time;
		try
		{
			mainUrl = MLSDK.getInstance().getMainURL();
			// An empty main URL ends early with an empty string, whereas any exception below
			// yields null; postInit receives either one.
			if(mainUrl.equals(""))
			{
				Log.e("SDK : ", "url is null");
				return "";
			}
			body = new HashMap();
			body.put("channelId", Integer.toString(MLSDK.getInstance().getCurrChannel()));
			headers = new HashMap();
			String channel = Integer.toString(MLSDK.getInstance().getCurrChannel());
			// The result of this substring is discarded; a channel number with fewer than two
			// digits yields the whole string.
			channel.substring(Math.max(0, channel.length() - 2), channel.length());
			headers.put("X-App-AdvId", sdk.getAdVertisingID(sdk.activity));
			headers.put("X-App-AndroidId", MLSDKTools.getAndroidID(sdk.activity));
			headers.put("X-App-MAC", MLSDKTools.getMac());
			headers.put("X-App-DeviceId", sdk.getImei(sdk.activity));
			headers.put("X-App-DeviceModel", android.os.Build.MODEL);
			headers.put("X-App-PackId", MLSDK.getInstance().getCurrChannelBid());
			headers.put("X-App-OS", "Android");
			headers.put("X-App-Vists", (new StringBuilder()).append(sdk.getVists()).toString());
			headers.put("X-App-OSVersion", android.os.Build.VERSION.RELEASE);
			headers.put("X-App-NetType", MLSDKTools.GetNetworkType(sdk.activity));
			headers.put("X-App-IMEI", sdk.getImei(sdk.activity));
			headers.put("X-App-BId", MLSDK.getInstance().getPackageName());
			headers.put("X-App-ZoneName", ZoneTimeUtils.getTimeZoneName());
			headers.put("X-App-ZoneId", ZoneTimeUtils.getTimeZoneID());
			// The request start time is stored on the SDK first; X-App-Time then takes its own
			// separate clock reading.
			sdk.requestStartTime = System.currentTimeMillis();
			time = System.currentTimeMillis();
			headers.put("X-App-Time", Long.toString(time));
			// X-App-Sign is added only after signing, so it is not among the signed headers.
			String sign = MLHttpUtils.Sign(body, headers, MLSDK.getInstance().getAppKey());
			headers.put("X-App-Sign", sign);
			Log.d(MLSDK.TAG, (new StringBuilder("sign:")).append(sign).toString());
			// The POST goes to the main URL plus "/v2/Init", with 5000 passed as the timeout
			// argument.
			String response = MLHttpUtils.sendPost((new StringBuilder(String.valueOf(mainUrl))).append("/v2/Init").toString(), body, headers, 5000);
			Log.d("Initxxx", response);
			return response;
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}

	protected final void onPostExecute(String response)
	{
		sdk.postInit(response);
	}
}
