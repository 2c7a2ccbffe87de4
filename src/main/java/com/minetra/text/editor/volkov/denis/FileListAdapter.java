package com.minetra.text.editor.volkov.denis;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.minetra.text.editor.volkov.denis.buy.R;

import java.util.ArrayList;

/**
 * One row per listed entry: its real name, with a folder or a file icon. Folders carry the marker
 * that populateList adds, which the row does not show.
 */
class FileListAdapter extends ArrayAdapter<String> {

    FileListAdapter(FileManagerActivity activity, ArrayList entries) {
        super(activity, android.R.layout.simple_list_item_1, entries);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        String entry = getItem(position);
        boolean folder = entry.endsWith(" f$%&&165r");
        row.setText(folder ? entry.replace(" f$%&&165r", "") : entry);
        row.setCompoundDrawablesWithIntrinsicBounds(folder ? R.drawable.folder_icon : R.drawable.file_icon, 0, 0, 0);
        row.setCompoundDrawablePadding(16);
        return row;
    }
}
