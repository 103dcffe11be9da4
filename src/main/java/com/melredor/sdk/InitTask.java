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

	InitTask(MLSDK s)
	{
		sdk = s;
	}

	protected final String doInBackground(Void avoid[])
	{
		String s;
		HashMap hashmap;
		HashMap hashmap1;
		long l;
		try
		{
			s = MLSDK.getInstance().getMainURL();
			// An empty main URL ends the task with "" before any request; a null URL throws here
			// and ends up as a null result.
			if(s.equals(""))
			{
				Log.e("SDK : ", "url is null");
				return "";
			}
			hashmap = new HashMap();
			hashmap.put("channelId", Integer.toString(MLSDK.getInstance().getCurrChannel()));
			hashmap1 = new HashMap();
			String s3 = Integer.toString(MLSDK.getInstance().getCurrChannel());
			// The result of this substring is discarded; a channel number with fewer than two
			// digits yields the whole string.
			s3.substring(Math.max(0, s3.length() - 2), s3.length());
			hashmap1.put("X-App-AdvId", sdk.getAdVertisingID(sdk.activity));
			hashmap1.put("X-App-AndroidId", MLSDKTools.getAndroidID(sdk.activity));
			hashmap1.put("X-App-MAC", MLSDKTools.getMac());
			hashmap1.put("X-App-DeviceId", sdk.getImei(sdk.activity));
			hashmap1.put("X-App-DeviceModel", android.os.Build.MODEL);
			hashmap1.put("X-App-PackId", MLSDK.getInstance().getCurrChannelBid());
			hashmap1.put("X-App-OS", "Android");
			hashmap1.put("X-App-Vists", (new StringBuilder()).append(sdk.getVists()).toString());
			hashmap1.put("X-App-OSVersion", android.os.Build.VERSION.RELEASE);
			hashmap1.put("X-App-NetType", MLSDKTools.GetNetworkType(sdk.activity));
			hashmap1.put("X-App-IMEI", sdk.getImei(sdk.activity));
			hashmap1.put("X-App-BId", MLSDK.getInstance().getPackageName());
			hashmap1.put("X-App-ZoneName", ZoneTimeUtils.getTimeZoneName());
			hashmap1.put("X-App-ZoneId", ZoneTimeUtils.getTimeZoneID());
			// The start time is stored on sdk before signing so that the request duration can be
			// measured from it.
			sdk.requestStartTime = System.currentTimeMillis();
			l = System.currentTimeMillis();
			// X-App-Time must be in the header map before Sign runs, because the signature covers
			// the headers; X-App-Sign is added only afterwards.
			hashmap1.put("X-App-Time", Long.toString(l));
			String s1 = MLHttpUtils.Sign(hashmap, hashmap1, MLSDK.getInstance().getAppKey());
			hashmap1.put("X-App-Sign", s1);
			Log.d(MLSDK.TAG, (new StringBuilder("sign:")).append(s1).toString());
			// The POST goes to mainURL + "/v2/Init" with a 5000 ms timeout.
			String s2 = MLHttpUtils.sendPost((new StringBuilder(String.valueOf(s))).append("/v2/Init").toString(), hashmap, hashmap1, 5000);
			Log.d("Initxxx", s2);
			return s2;
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
			// Exceptions return null while an empty URL returns "", so postInit has to handle
			// both.
			return null;
		}
	}

	protected final void onPostExecute(String s)
	{
		sdk.postInit(s);
	}
}
