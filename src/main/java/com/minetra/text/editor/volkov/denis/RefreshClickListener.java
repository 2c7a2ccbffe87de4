/*
 * Dialog button handler that runs the activity's pending action straight away, without saving the
 * editor's text first.
 */
package com.minetra.text.editor.volkov.denis;

import android.content.DialogInterface;

class RefreshClickListener implements android.content.DialogInterface.OnClickListener {
    final TextEditorMainActivity activity;

    RefreshClickListener(TextEditorMainActivity a) {
        activity = a;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        activity.performPendingAction();
    }
}
