/*
 * Handles the insert dialog's positive button. It wraps the typed text in the symbol saved under
 * the "sym_pref" preference, defaulting to "=", adds the enter string resource and inserts the
 * result at the editor's selection start.
 */
package com.minetra.text.editor.volkov.denis;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.minetra.text.editor.volkov.denis.buy.R;

class InsertSymbolListener implements android.content.DialogInterface.OnClickListener {
    final MenuItemClickListener menuListener;
    final EditText editText;

    InsertSymbolListener(MenuItemClickListener m, EditText e) {
        menuListener = m;
        editText = e;
    }

    @Override
    public void onClick(final DialogInterface dialog, int id) {
        // Preferences are reloaded on each click and stored back on the activity.
        menuListener.activity.prefs = PreferenceManager
                .getDefaultSharedPreferences(menuListener.activity);

        String sx = menuListener.activity.prefs.getString("sym_pref", "=");

        // Example: with the default symbol and input "Title", "=Title=" plus the enter string goes
        // in at the cursor. Any selected text stays in place and is not replaced.
        menuListener.activity
                .editText
                .getText()
                .insert(menuListener.activity.editText.getSelectionStart(),
                        sx + editText.getText().toString()
                                + sx + menuListener.activity.getString(R.string.enter));
    }
}
