/*
 * Listens to edits of the editor text and raises the activity's modified flag; only onTextChanged
 * does anything.
 */
package com.minetra.text.editor.volkov.denis;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the editor text as unsaved on any change.
 */
class TextChangedWatcher implements TextWatcher {
    final TextEditorMainActivity activity;

    TextChangedWatcher(TextEditorMainActivity a) {
        activity = a;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Programmatic setText fires this too, so loaded text counts as a change unless the flag
        // is cleared afterwards.
        activity.modified = true;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
