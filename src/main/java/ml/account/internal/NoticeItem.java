/*
 * Holds one notice: a plain title and styled content. selectedIndex is static, so it is shared
 * across every notice list.
 */
package ml.account.internal;

import android.text.Spanned;

/**
 * A notice of HwNoticeActivity.
 */
public class NoticeItem {
	/** The row the notice list highlights; -1 means nothing is selected yet. */
	public static int selectedIndex = -1;

	public final String title;
	public final Spanned content;

	/**
	 * @param listTitle the title shown in the list, the same text as title in every caller
	 */
	public NoticeItem(String title, String listTitle, Spanned content) {
		// listTitle is not stored; only title is kept.
		this.title = title;
		this.content = content;
	}
}
