/*
 * Shows each notice's title as one list row, reusing row views through a tag-held ViewHolder. The
 * row whose position equals the static NoticeItem.selectedIndex gets a light text colour and a
 * highlighted background, and every other row gets grey text on a transparent background.
 */
package com.solnomex.account;

import ml.account.internal.NoticeItem;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ml.utils.ResourceHelper;

import java.util.LinkedList;

public class NoticeApapter extends BaseAdapter {

	/**
	 * Holds the caller's list reference as given, so getCount and getView read whatever that list
	 * contains when they run.
	 */
	public LinkedList<NoticeItem> items;

	public Activity activity;
	public NoticeApapter(Activity activity, LinkedList<NoticeItem> data) {

		this.activity=activity;
		this.items= data;

	}
	public static class ViewHolder {
		public TextView textView;

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {

			// The layout and view ids are resolved by name at run time, and attachToRoot is false
			// because the ListView attaches the returned row itself.
			convertView = LayoutInflater.from(activity).inflate(ResourceHelper.getIdentifier(activity,"R.layout.hw_notice_item"), parent, false);

			holder = new ViewHolder();
			holder.textView = (TextView) convertView.findViewById(ResourceHelper.getIdentifier(activity,"R.id.hw_notice_list_bt"));
			// Storing the holder on the row lets a recycled convertView skip findViewById.
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}


		holder.textView.setText(items.get(position).title);

		// -1 means nothing is selected yet, so the first entry is highlighted
		int selectedIndex=NoticeItem.selectedIndex;

		// Example: with selectedIndex -1, only position 0 matches, and with selectedIndex 3, only
		// position 3 matches.
		if( position==selectedIndex  ||( selectedIndex==-1 &&position==0))
		{
			// The first row uses a drawable background rather than the flat colour used by the
			// other highlighted rows.
			if(position==0)
			{
				holder.textView.setTextColor(Color.rgb(253, 227, 249));
				holder.textView.setBackgroundResource( ResourceHelper.getIdentifier(activity,"R.drawable.hw_notice_bg_list1") );
			}
			else {
				holder.textView.setTextColor(Color.rgb(253, 227, 249));
				holder.textView.setBackgroundColor(Color.rgb(248, 143, 75));
			}
		}
		else
		{
			holder.textView.setTextColor(Color.rgb(103, 103, 102));
			// Recycled rows may still carry a highlight, so the unselected branch resets both text
			// colour and background.
			holder.textView.setBackgroundColor(Color.argb(0, 255, 255, 255));

		}
		return convertView;
	}
}
