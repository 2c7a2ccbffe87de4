/*
 * Dialog button handler whose click only cancels the dialog passed to it, leaving the editor
 * untouched.
 */
package com.minetra.text.editor.volkov.denis;

import android.content.DialogInterface;

class CancelActionListener implements DialogInterface.OnClickListener {
    final TextEditorMainActivity activity;

    CancelActionListener(TextEditorMainActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike dismiss, cancel also notifies any cancel listener set on the dialog.
        dialog.cancel();
    }
}
