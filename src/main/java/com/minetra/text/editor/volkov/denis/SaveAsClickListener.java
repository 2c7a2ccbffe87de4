/*
 * Dialog button handler that opens FileManagerActivity in save mode. The editor text and current
 * file name go as extras, and the result comes back under request code 1.
 */
package com.minetra.text.editor.volkov.denis;

import android.content.DialogInterface;
import android.content.Intent;

class SaveAsClickListener implements DialogInterface.OnClickListener {
    final TextEditorMainActivity activity;

    SaveAsClickListener(TextEditorMainActivity a) {
        activity = a;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        Intent i = new Intent(activity, FileManagerActivity.class);
        i.putExtra("tip", "save");
        i.putExtra("text", activity.editText.getText().toString());
        i.putExtra("file", TextEditorMainActivity.currentFileName);
        activity.startActivityForResult(i, 1);
    }
}
