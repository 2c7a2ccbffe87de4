package com.minetra.text.editor.volkov.denis;

import android.content.DialogInterface;

/**
 * "Yes" of the save-changes dialog: text without a file goes to the file manager in save mode,
 * text with a file overwrites it; either way the pending action runs after the save.
 */
class SaveClickListener implements DialogInterface.OnClickListener {
    final TextEditorMainActivity activity;

    SaveClickListener(TextEditorMainActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.filePath.equals("")) {
            new SaveAsClickListener(activity).onClick(dialog, which);
        } else {
            new SaveFileListener(activity).onClick(dialog, which);
        }
    }
}
