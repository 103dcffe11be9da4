package com.melredor.sdk;

import android.app.Activity;
import android.text.ClipboardManager;

final class CopyToClipboardRunnable
	implements Runnable
{

	final Activity activity;
	final String text;

	CopyToClipboardRunnable(Activity activity1, String s)
	{
		activity = activity1;
		text = s;
	}

	public final void run()
	{
		((ClipboardManager)activity.getSystemService("clipboard")).setText(text);
	}
}
