/*
 * Opens a saved note picked from the left drawer list. It records the clicked row, its cursor and
 * the pending action "openzametk" on the activity, then closes that drawer. With no unsaved
 * changes it loads the row's name column into the editor at once and resets editing, the file path
 * and the file name. Otherwise it shows dialog 1 and loads nothing.
 */
package com.minetra.text.editor.volkov.denis;

import android.database.Cursor;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.minetra.text.editor.volkov.denis.buy.R;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final TextEditorMainActivity activity;

    ItemClickListener(TextEditorMainActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // These fields are written before the modified check, so both branches leave them set on
        // the activity.
        activity.adapterView = parent;
        activity.selectedPosition = position;
        activity.cursor = (Cursor) parent.getItemAtPosition(position);
        activity.pendingAction = "openzametk";
        activity.drawerLayout.closeDrawer(Gravity.LEFT);

        if (activity.modified == false) {
            // The cursor is already positioned on the clicked row by getItemAtPosition, so its
            // name and _id are read straight from it.
            activity.editText.setText(activity.cursor.getString(activity.cursor.getColumnIndex("name")));
            activity.noteId = activity.cursor.getString(activity.cursor.getColumnIndex("_id"));
            activity.getSupportActionBar().setTitle(activity.getString(R.string.app_name));
            activity.editText.setFocusableInTouchMode(true);
            activity.readModeText.setVisibility(View.GONE);
            // An empty path and the preference's file name mark the loaded text as a note, not a
            // file on disk.
            activity.filePath = "";
            activity.modified = false;
            TextEditorMainActivity.currentFileName = activity.prefs.getString(activity.getString(R.string.new_file_name), "");
        } else {
            activity.showDialog(1);
        }
    }
}
