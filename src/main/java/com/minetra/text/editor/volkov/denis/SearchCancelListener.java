/*
 * Negative button of the search dialog. It cancels the dialog and leaves the editor's text and
 * selection as they were.
 */
package com.minetra.text.editor.volkov.denis;

import android.content.DialogInterface;

class SearchCancelListener implements android.content.DialogInterface.OnClickListener {
    final MenuItemClickListener menuListener;

    SearchCancelListener(MenuItemClickListener m) {
        menuListener = m;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
