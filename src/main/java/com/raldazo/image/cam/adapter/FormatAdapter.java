/*
 * Supplies format names to an AdapterView through the BaseAdapter contract. getCount and getItem
 * read a private list filled from the constructor argument. getView inflates item_compress_format
 * only when no reused view is passed in, then writes the name at that position into its text view.
 */
package com.raldazo.image.cam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import original.image.cam.R;

/**
 * 转换格式adapter
 */
public class FormatAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Holds its own copy of the names, so later changes to the caller's list do not show here.
     */
    private final ArrayList<String> items = new ArrayList<>();

    public FormatAdapter(final Context context, List<String> formatList) {
        this.context = context;
        this.items.clear();
        this.items.addAll(formatList);
    }

    @Override
    public String getItem(final int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(final int i) {
        // The id is the position itself, so the third row has id 2.
        return i;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View itemView = convertView;
        // Reusing convertView avoids inflating a new layout for each row while scrolling; the text
        // is set on both paths so a reused view shows the current item.
        if (itemView == null) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            itemView = inflater.inflate(R.layout.item_compress_format, parent, false);
        }

        final TextView textView = itemView.findViewById(R.id.tv_item);
        textView.setText(getItem(position));

        return itemView;
    }
}
