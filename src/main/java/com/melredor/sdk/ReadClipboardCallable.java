/*
 * Reads the system clipboard's text through the legacy ClipboardManager and returns it as a
 * String, or returns an empty string when the clipboard holds no text.
 */
package com.melredor.sdk;

import android.app.Activity;
import android.text.ClipboardManager;

import java.util.concurrent.Callable;

final class ReadClipboardCallable
	implements Callable
{

	final Activity activity;

	ReadClipboardCallable(Activity activity)
	{
		this.activity = activity;
	}

	public final Object call()
	{
		ClipboardManager clipboard = (ClipboardManager)activity.getSystemService("clipboard");
		if(clipboard.hasText())
			return clipboard.getText().toString();
		else
			return "";
	}
}
