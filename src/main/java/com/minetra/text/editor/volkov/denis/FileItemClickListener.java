package com.minetra.text.editor.volkov.denis;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a row of the file list opens that entry.
 */
class FileItemClickListener implements AdapterView.OnItemClickListener {
    final FileManagerActivity activity;

    FileItemClickListener(FileManagerActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openEntry(position);
    }
}
