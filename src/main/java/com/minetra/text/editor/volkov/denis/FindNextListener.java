/*
 * Handles the search dialog's next button. It searches case-insensitively only in the text after
 * the current selection end, and selects the hit. Repeated presses therefore step through
 * successive occurrences. With no later match it shows a not-found toast and keeps the selection.
 */
package com.minetra.text.editor.volkov.denis;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.minetra.text.editor.volkov.denis.buy.R;

class FindNextListener implements android.content.DialogInterface.OnClickListener {
    final MenuItemClickListener menuListener;
    final EditText editText;

    FindNextListener(MenuItemClickListener m, EditText e) {
        menuListener = m;
        editText = e;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        String sx = editText.getEditableText().toString().toLowerCase();
        // Starting at the selection end skips the match that is already selected.
        String pole11 = menuListener.activity.editText.getText().toString()
                .toLowerCase().substring(menuListener.activity.editText.getSelectionEnd());

        // The offset in the tail is shifted back by the selection end. Example: with "abc abc abc"
        // and 0 to 3 selected, the tail " abc abc" has the query at 1, so pos is 4 and 4 to 7 is
        // selected.
        int pos = menuListener.activity.editText.getSelectionEnd()
                + pole11.indexOf(sx);

        if (pole11.contains(sx) == false) {
            Toast.makeText(menuListener.activity.getApplicationContext(),
                    menuListener.activity.getString(R.string.nenaideno), Toast.LENGTH_SHORT).show();
        } else {
            menuListener.activity.editText.setSelection(pos, pos + sx.length());
            menuListener.activity.editText.requestFocus();
        }
    }
}
