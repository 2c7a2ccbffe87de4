/*
 * Binds tools-list entries to rows inflated from one layout, reusing recycled rows, and fills each
 * row's imgIcon and txtTitle views from the item at that position.
 */
package com.minetra.text.editor.volkov.denis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minetra.text.editor.volkov.denis.buy.R;

/**
 * Shows each IconItem of the tools list in a row of the given layout: its icon and its title.
 */
class IconItemAdapter extends ArrayAdapter<IconItem> {
    final int layoutResourceId;

    IconItemAdapter(Context context, int layoutResourceId, IconItem[] items) {
        super(context, layoutResourceId, items);
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row already has this layout, so inflation happens only when the list offers
        // none; passing false leaves attaching the row to the list itself.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        IconItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.imgIcon)).setImageResource(item.icon);
        ((TextView) row.findViewById(R.id.txtTitle)).setText(item.title);
        return row;
    }
}
