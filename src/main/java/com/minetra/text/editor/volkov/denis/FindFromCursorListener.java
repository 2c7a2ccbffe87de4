/*
 * Handles the search dialog's from-the-start button. It finds the first occurrence of the typed
 * query anywhere in the editor text and selects it in the editor, or shows a not-found toast.
 */
package com.minetra.text.editor.volkov.denis;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.minetra.text.editor.volkov.denis.buy.R;

class FindFromCursorListener implements android.content.DialogInterface.OnClickListener {
    final MenuItemClickListener menuListener;
    final EditText editText;

    FindFromCursorListener(MenuItemClickListener  m, EditText e) {
        menuListener = m;
        editText = e;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Lowercasing both the query and the text makes the match case-insensitive.
        String sx1 = editText.getEditableText().toString().toLowerCase();
        String pole = menuListener.activity.editText.getText().toString().toLowerCase();

        int pos1 = pole.indexOf(sx1);

        // An empty query is contained everywhere, so it matches at 0 and leaves an empty selection
        // there.
        if (pole.contains(sx1) == false) {
            Toast.makeText(menuListener.activity.getApplicationContext(),
                    menuListener.activity.getString(R.string.nenaideno),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Example: text "Abc abc" and query "ABC" give pos1 0, so characters 0 to 3 are
            // selected.
            menuListener.activity.editText.setSelection(pos1, pos1 + sx1.length());
            menuListener.activity.editText.requestFocus();
        }
    }
}
