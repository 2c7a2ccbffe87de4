/*
 * Number-picker dialog whose OK button passes the chosen size to the editor activity; the other
 * button only closes it.
 */
package com.minetra.text.editor.volkov.denis;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.minetra.text.editor.volkov.denis.buy.R;

/**
 * Picks the editor's text size, starting at the size it is given; OK applies and stores it.
 */
class TextSizeDialog extends AlertDialog implements DialogInterface.OnClickListener {
    final TextEditorMainActivity activity;
    final NumberPicker picker;

    TextSizeDialog(TextEditorMainActivity a, int size) {
        super(a);
        activity = a;
        picker = new NumberPicker(a);
        picker.setMinValue(1);
        picker.setMaxValue(99);
        // The picker covers 1 to 99, so the starting size is expected inside that range.
        picker.setValue(size);
        setTitle(R.string.razmerfila);
        setView(picker);
        setButton(BUTTON_POSITIVE, a.getString(R.string.OK), this);
        setButton(BUTTON_NEGATIVE, a.getString(R.string.otmena), (OnClickListener) null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This handler is registered only for the positive button, so which is not checked; a pick
        // of 20 goes on as the string "20", applied first and then stored.
        String size = String.valueOf(picker.getValue());
        activity.setFontSize(size);
        activity.saveFontSize(size);
    }
}
