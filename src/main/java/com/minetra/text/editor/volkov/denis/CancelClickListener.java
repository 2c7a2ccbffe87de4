/*
 * Dialog button handler that cancels whatever dialog it is attached to, regardless of which button
 * index it receives.
 */
package com.minetra.text.editor.volkov.denis;

import android.content.DialogInterface;

/**
 * Only dismisses the new-folder dialog.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    final FileManagerActivity activity;

    CancelClickListener(FileManagerActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
