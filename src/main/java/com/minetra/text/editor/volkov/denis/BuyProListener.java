/*
 * Dialog button handler that launches a view intent from the activity it was built with; the
 * tapped button's index is ignored.
 */
package com.minetra.text.editor.volkov.denis;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The button of the pro dialog: opens the app's store page.
 */
class BuyProListener implements DialogInterface.OnClickListener {
    final TextEditorMainActivity activity;

    BuyProListener(TextEditorMainActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The market URI is built from the running package name, so it follows whichever build is
        // installed.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
