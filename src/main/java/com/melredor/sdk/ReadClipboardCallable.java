package com.melredor.sdk;

import android.app.Activity;
import android.text.ClipboardManager;

import java.util.concurrent.Callable;

final class ReadClipboardCallable
	implements Callable
{

	final Activity activity;

	ReadClipboardCallable(Activity activity1)
	{
		activity = activity1;
	}

	/**
	 * Returns "" when the clipboard holds no text, so callers never get null from hasText being
	 * false.
	 */
	public final Object call()
	{
		ClipboardManager clipboardmanager = (ClipboardManager)activity.getSystemService("clipboard");
		if(clipboardmanager.hasText())
			return clipboardmanager.getText().toString();
		else
			return "";
	}
}
