/*
 * Dialog button handler that closes the dialog and starts a fresh init request on the SDK's shared
 * executor. If scheduling throws, the message is logged and no further retry happens here.
 */
package com.melredor.sdk;

import android.content.DialogInterface;
import android.util.Log;

// Referenced classes of package com.melredor.sdk:
//			MLSDK, InitTask

final class InitRetryListener
	implements android.content.DialogInterface.OnClickListener
{

	final MLSDK sdk;

	InitRetryListener(MLSDK sdk)
	{
		this.sdk = sdk;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		try
		{
			(new InitTask(sdk)).executeOnExecutor(MLSDK.executor, new Void[0]);
			return;
		}
		catch(Exception exception)
		{
			Log.e(MLSDK.TAG, (new StringBuilder("init fail:")).append(exception.getMessage()).toString());
		}
	}
}
