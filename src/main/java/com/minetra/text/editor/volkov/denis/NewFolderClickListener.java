package com.minetra.text.editor.volkov.denis;

import android.content.DialogInterface;
import android.widget.EditText;

import java.io.File;

/**
 * The create button of the new-folder dialog: makes the typed folder in the folder shown and lists
 * that folder again.
 */
class NewFolderClickListener implements DialogInterface.OnClickListener {
    final FileManagerActivity activity;
    final EditText input;

    NewFolderClickListener(FileManagerActivity a, EditText e) {
        activity = a;
        input = e;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File folder = new File(activity.titleView.getText().toString());
        new File(folder, input.getText().toString()).mkdir();
        activity.navigateTo(folder);
    }
}
