/*
 * Dialog button handler whose click does nothing, used for buttons such as OK that only need the
 * dialog to close.
 */
package com.minetra.text.editor.volkov.denis;

import android.content.DialogInterface;

class NoOpListener implements android.content.DialogInterface.OnClickListener {
    final MenuItemClickListener menuListener;

    NoOpListener(MenuItemClickListener m) {
        menuListener = m;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
