/*
 * Dialog button handler that writes the editor text over the file at activity.filePath, encoded
 * with activity.charsetName. On success it clears the modified flag, shows a success toast and
 * runs the pending action. Any failure instead shows the exception message, leaves the flag set
 * and does not run the pending action.
 */
package com.minetra.text.editor.volkov.denis;

import android.content.DialogInterface;
import android.widget.Toast;

import com.minetra.text.editor.volkov.denis.buy.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

class SaveFileListener implements DialogInterface.OnClickListener {
    final TextEditorMainActivity activity;

    SaveFileListener(TextEditorMainActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            File file = new File(activity.filePath);

            // createNewFile does nothing when the file exists. The stream below truncates it, so
            // the old content is fully replaced.
            file.createNewFile();

            try (FileOutputStream fOut = new FileOutputStream(file);
                 OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut,
                    activity.charsetName)) {
                myOutWriter.append(activity.editText.getText().toString());
            }
            // This line is reached only after the try-with-resources block has closed the writer,
            // which flushes it, so a write or flush error skips the flag reset.
            activity.modified = false;
            Toast.makeText(activity.getBaseContext(), R.string.save_uspecno,
                    Toast.LENGTH_SHORT).show();
            activity.performPendingAction();
        } catch (Exception e) {
            Toast.makeText(activity.getBaseContext(), e.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
