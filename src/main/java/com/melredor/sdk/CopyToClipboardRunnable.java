/*
 * Puts the given text on the system clipboard through the legacy text ClipboardManager when run,
 * replacing what the clipboard held.
 */
package com.melredor.sdk;

import android.app.Activity;
import android.text.ClipboardManager;

final class CopyToClipboardRunnable
	implements Runnable
{

	final Activity activity;
	final String text;

	CopyToClipboardRunnable(Activity activity, String text)
	{
		this.activity = activity;
		this.text = text;
	}

	public final void run()
	{
		((ClipboardManager)activity.getSystemService("clipboard")).setText(text);
	}
}
