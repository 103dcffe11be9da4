/*
 * BaseAdapter over SortModel rows. It inflates the country row layout, fills in the name and
 * dialling code, and shows a letter header above a row only when that row is the first with its
 * letter. updateListView swaps in another list, such as a filtered one, and redraws. Every row
 * needs a non-empty sortLetters, and rows must be grouped by letter for the headers to come out
 * once each.
 */
package com.ml.searchview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ml.utils.ResourceHelper;

import java.util.List;

/**
 * The country list (rows from layout hw_country_item); the first row of each letter shows the
 * letter above it.
 */
public class SortAdapter extends BaseAdapter {
    private final Context context;
    private List<SortModel> list;

    public SortAdapter(Context context, List<SortModel> list) {
        this.context = context;
        this.list = list;
    }

    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled view is passed in; otherwise the old view is refilled
            // below.
            convertView = LayoutInflater.from(context).inflate(ResourceHelper.getIdentifier(context, "R.layout.hw_country_item"), parent, false);
        }
        SortModel model = list.get(position);
        TextView catalog = (TextView) convertView.findViewById(ResourceHelper.getIdentifier(context, "R.id.catalog"));
        // getPositionForSection scans from the top, so each getView costs one pass over the list.
        // Only the row at the first position of its letter gets the header.
        if (position == getPositionForSection(model.getSortLetters().charAt(0))) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(model.getSortLetters());
        } else {
            // Set in both branches because a recycled view may still show a header left from
            // another row.
            catalog.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(ResourceHelper.getIdentifier(context, "R.id.country_name"))).setText(model.getNameJX());
        ((TextView) convertView.findViewById(ResourceHelper.getIdentifier(context, "R.id.country_num"))).setText("+" + model.getNumCountry());
        return convertView;
    }

    /**
     * The first position whose letter is the given one, or -1.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            // Only the first character of sortLetters is compared, against section taken as a char
            // code; for example, 'B' is 66.
            if (list.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
