/*
 * Dialog button handler that opens a stored URL in an external viewer through an ACTION_VIEW
 * intent started from the SDK's activity.
 */
package com.melredor.sdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

// Referenced classes of package com.melredor.sdk:
//			MLSDK

final class OpenUrlListener
	implements android.content.DialogInterface.OnClickListener
{

	final String url;
	final MLSDK sdk;

	OpenUrlListener(MLSDK sdk, String url)
	{
		this.sdk = sdk;
		this.url = url;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		// A URL ending in "apk" is ignored unless it contains the Play Store details prefix, so a
		// plain .apk link does nothing.
		if(!url.contains("https://play.google.com/store/apps/details?id") && url.endsWith("apk"))
			return;
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse(url));
		// The viewer starts in its own task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		sdk.activity.startActivity(intent);
	}
}
