/*
 * Dispatches taps in the right drawer's action list by position 0 to 8: search, send as SMS,
 * share, copy all, toggle editing, insert wrapped text, open FullScreen, text size, and a
 * character and word count. Most cases close the right drawer first, then open a dialog or start
 * an activity. Dialog buttons get listeners holding this object so they can reach the activity and
 * its editor. Positions outside 0 to 8 do nothing.
 */
package com.minetra.text.editor.volkov.denis;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import com.minetra.text.editor.volkov.denis.buy.R;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
final TextEditorMainActivity activity;
    MenuItemClickListener(TextEditorMainActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        switch (position) {

            case 0:
                activity.drawerLayout.closeDrawer(Gravity.RIGHT);
                // The search dialog is built on activity.dialogContext, while the insert dialog
                // below uses the activity itself.
                AlertDialog.Builder search = new AlertDialog.Builder(activity.dialogContext);
                search.setTitle(activity.getString(R.string.poisk));

                final EditText input0 = new EditText(activity.dialogContext);
                input0.setGravity(Gravity.CENTER_VERTICAL);
                // layoutParams is one object held by the activity and shared between dialogs, so
                // its margins are set again before each use.
                activity.layoutParams.setMargins(12, 12, 12, 0);
                input0.setLayoutParams(activity.layoutParams);
                search.setView(input0);

                // The same input field goes to each button listener, which reads the query from it
                // only when clicked.
                search.setPositiveButton(activity.getString(R.string.poisk_dalee), new FindNextListener(this,input0));
                search.setNeutralButton(activity.getString(R.string.poisk_s_nazala), new FindFromCursorListener(this,input0));
                search.setNegativeButton(activity.getString(R.string.otmena), new SearchCancelListener(this));
                AlertDialog s = search.create();
                s.show();
                break;

            case 1:
                // Cases 1 to 3 act only when the text has non-whitespace content. Text of only
                // spaces counts as empty and shows the text_empty toast without closing the
                // drawer.
                if (activity.editText.getText().toString().trim().length() > 0) {
                    activity.drawerLayout.closeDrawer(Gravity.RIGHT);
                    Intent intdsms = new Intent(Intent.ACTION_VIEW);
                    intdsms.setType("vnd.android-dir/mms-sms");
                    // The sms_body extra carries the whole editor text as the message draft.
                    intdsms.putExtra("sms_body", activity.editText.getText().toString());
                    activity.startActivity(intdsms);
                } else {
                    Toast.makeText(activity.getApplicationContext(), R.string.text_empty, Toast.LENGTH_SHORT).show();
                }
                break;

            case 2:
                if (activity.editText.getText().toString().trim().length() > 0) {
                    activity.drawerLayout.closeDrawer(Gravity.RIGHT);
                    // ACTION_SEND with text/plain lets the user choose any app that accepts shared
                    // text.
                    Intent intds = new Intent(Intent.ACTION_SEND);
                    intds.setType("text/plain");
                    intds.putExtra(Intent.EXTRA_TEXT, activity.editText.getText()
                            .toString());
                    activity.startActivity(intds);
                } else {
                    Toast.makeText(activity.getApplicationContext(), R.string.text_empty, Toast.LENGTH_SHORT).show();
                }
                break;

            case 3:

                if (activity.editText.getText().toString().trim().length() > 0) {
                    activity.drawerLayout.closeDrawer(Gravity.RIGHT);
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // setText replaces the current clipboard content with the whole editor text.
                    clipboard.setText(activity.editText.getText().toString());
                    Toast.makeText(activity.getApplicationContext(), R.string.copy_all, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.getApplicationContext(), R.string.text_empty, Toast.LENGTH_SHORT).show();
                }
                break;

            case 4:
                activity.drawerLayout.closeDrawer(Gravity.RIGHT);
                // The editing state lives only in the editor's focusability. Clearing it blocks
                // typing and shows readModeText. setFocusableInTouchMode(true) also makes the view
                // focusable again, so the next tap toggles back.
                if (activity.editText.isFocusable() == true) {
                    activity.editText.setFocusable(false);
                    activity.readModeText.setVisibility(View.VISIBLE);
                } else {
                    activity.editText.setFocusableInTouchMode(true);
                    activity.readModeText.setVisibility(View.GONE);
                }
                break;

            case 5:
                activity.drawerLayout.closeDrawer(Gravity.RIGHT);
                AlertDialog.Builder add = new AlertDialog.Builder(activity);
                add.setTitle(activity.getString(R.string.nazv));

                final EditText input = new EditText(activity);
                input.setGravity(Gravity.CENTER_VERTICAL);

                activity.layoutParams.setMargins(12, 12, 12, 0);
                input.setLayoutParams(activity.layoutParams);
                add.setView(input);

                add.setPositiveButton(activity.getString(R.string.vst), new InsertSymbolListener(this,input))
                        .show();
                break;

            case 6:
                activity.drawerLayout.closeDrawer(Gravity.RIGHT);

                Intent i = new Intent(activity.getApplicationContext(),
                        FullScreen.class);
                // FullScreen gets the full text and a flag: "1" when the editor is not focusable,
                // otherwise "0". Its result returns under request code 2.
                i.putExtra("name111", activity.editText.getText().toString());
                if (!activity.editText.isFocusable()) {
                    i.putExtra("read111", "1");
                } else {
                    i.putExtra("read111", "0");
                }

                activity.startActivityForResult(i, 2);
                break;

            case 7:
                activity.drawerLayout.closeDrawer(Gravity.RIGHT);

                // getTextSize is in pixels, and the rounded value is halved by integer division
                // before it reaches the dialog. Example: 32.4 rounds to 32 and passes 16; 33 also
                // passes 16.
                new TextSizeDialog(activity, Math.round(activity.editText.getTextSize()) / 2).show();
                break;

            case 8:
                activity.drawerLayout.closeDrawer(Gravity.RIGHT);
                AlertDialog.Builder podshet = new AlertDialog.Builder(activity.dialogContext);
                podshet.setTitle(activity.getString(R.string.podshet));
                // The character count is the raw length, with spaces and line breaks included.
                podshet.setMessage(activity.getString(R.string.podshet_otvet) + " "
                        + activity.editText.getText().toString().length() +

                        "\n" + activity.getString(R.string.podshet_otvet2) +

                        " " + (activity.editText.getText().toString().trim().isEmpty() ? 0
                                : activity.editText.getText().toString().trim().split("\\s+").length));

                // The OK button needs no action, because the dialog closes itself on any button
                // press.
                podshet.setPositiveButton(activity.getString(R.string.OK), new NoOpListener(this));
                podshet.show();
                break;
        }
    }
}
