/*
 * Dialog button handler that cancels the dialog that invoked it and changes no activity or editor
 * state.
 */
package com.minetra.text.editor.volkov.denis;

import android.content.DialogInterface;

class CancelOptionListener implements DialogInterface.OnClickListener {
    final TextEditorMainActivity activity;

    CancelOptionListener(TextEditorMainActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Cancelling also fires any cancel listener registered on that dialog.
        dialog.cancel();
    }
}
