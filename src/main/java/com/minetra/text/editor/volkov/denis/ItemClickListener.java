package com.minetra.text.editor.volkov.denis;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.minetra.text.editor.volkov.denis.buy.R;

/**
 * Opening a note from the list replaces the editor text only when there are no unsaved changes;
 * otherwise dialog 1 asks first, and pendingAction tells it to open this note afterwards.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

    final TextEditorMainActivity activity;

    ItemClickListener(TextEditorMainActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        activity.clickedListView = parent;
        activity.clickedPosition = position;
        // The row is kept on the activity so the dialog path can load the same note later.
        activity.clickedCursor = (Cursor) parent.getItemAtPosition(position);
        activity.pendingAction = "openzametk";
        activity.drawerLayout.e(3);

        if (activity.textModified == false) {
            activity.textField.setText(activity.clickedCursor.getString(activity.clickedCursor.getColumnIndex("name")));
            activity.noteId = activity.clickedCursor.getString(activity.clickedCursor.getColumnIndex("_id"));
            activity.h().a(activity.getString(R.string.app_name));
            activity.textField.setFocusableInTouchMode(true);
            activity.readOnlyIndicator.setVisibility(View.GONE);
            // An empty file path marks the text as a note rather than a file, and the file name
            // goes back to the default new-file name.
            activity.filePath = "";
            activity.textModified = false;
            TextEditorMainActivity.fileName = activity.preferences.getString(activity.getString(R.string.new_file_name), "");
        } else {
            activity.showDialog(1);
        }
    }
}
