/*
 * Drives TextEditorMainActivity under Robolectric through its buttons, tools-list positions,
 * options menu items and dialogs, then checks the editor text, action bar title, filePath, the
 * modified flag, started intents, toasts and written files. The helpers idle the main looper after
 * each action so posted work settles before assertions, and results from the screens the editor
 * starts for a result are fed back through answer.
 */
package com.minetra.text.editor.volkov.denis;

import static com.minetra.text.editor.volkov.denis.Editors.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.minetra.text.editor.volkov.denis.buy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * JUnit builds a new instance of this class for each test method, so every test starts with
     * its own activity.
     */
    ActivityController<TextEditorMainActivity> controller = start(null);
    TextEditorMainActivity a = controller.get();

    /**
     * Idling after the click lets dialogs and toasts the click posts appear before the test
     * inspects them.
     */
    void click(int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Calls the drawer list's item listener directly, with the position doubling as id; the tests
     * use 0 search, 1 SMS, 2 share, 3 copy, 4 read-only toggle, 5 insert, 6 full screen, 7 text
     * size and 8 count.
     */
    void tool(int position) {
        ListView tools = a.findViewById(R.id.right_drawer);
        tools.getOnItemClickListener().onItemClick(tools, null, position, position);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns null when nothing was started for a result, which the empty-text save check relies
     * on.
     */
    ShadowActivity.IntentForResult nextForResult() {
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /**
     * Delivers RESULT_OK for the request's own intent, as if the started screen had finished with
     * this data.
     */
    void answer(ShadowActivity.IntentForResult request, Intent data) {
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, data);
        ShadowLooper.idleMainLooper();
    }

    File tempFile(String name) throws Exception {
        // A new temp directory per call keeps tests apart; only the directory exists, so a save
        // has to create the file.
        return new File(Files.createTempDirectory("ed").toFile(), name);
    }

    @Test
    public void firstRunShowsTheStartScreenWhichOpensTheEditor() {
        // Without start1 the editor finishes at once and starts the start screen; the intent it
        // started is reused to build StartScreen.
        prefs().edit().clear().commit();
        TextEditorMainActivity first = Robolectric.buildActivity(TextEditorMainActivity.class).setup().get();
        assertTrue(first.isFinishing());
        StartScreen startScreen = Robolectric.buildActivity(StartScreen.class, next(first)).setup().get();
        assertEquals("1", prefs().getString("start1", "0"));
        startScreen.StartClick(null);
        assertEquals(TextEditorMainActivity.class.getName(), next(startScreen).getComponent().getClassName());
        assertTrue(startScreen.isFinishing());
    }

    @Test
    public void newClearsTextAndTakesTheNewFileName() {
        prefs().edit().putString("new_file_name", "draft.txt").commit();
        a.editText.setText("abc");
        // With the flag false, New clears at once without asking to save.
        a.modified = false;
        click(R.id.new_button);
        assertEquals("", a.editText.getText().toString());
        // The new title comes from the new_file_name setting.
        assertEquals("draft.txt", a.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void dialogOneAnswers() throws Exception {
        // setText goes through the text watcher, so the editor counts as modified and New asks
        // first.
        a.editText.setText("abc");
        click(R.id.new_button);
        // Negative leaves both the text and the modified flag as they were.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("abc", a.editText.getText().toString());
        assertTrue(a.modified);

        click(R.id.new_button);
        // With no filePath, Yes goes to save-as; the text stays until the save result comes back,
        // and only then does the pending New clear it.
        press(AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult save = nextForResult();
        assertEquals("save", save.intent.getStringExtra("tip"));
        assertEquals("abc", save.intent.getStringExtra("text"));
        assertEquals("abc", a.editText.getText().toString());
        answer(save, new Intent().putExtra("type", "save").putExtra("file", "a.txt").putExtra("puti", "/a.txt"));
        assertEquals("", a.editText.getText().toString());

        File file = tempFile("b.txt");
        // With a filePath set, Yes overwrites that file directly, here in the default UTF-8, and
        // then runs the pending New.
        a.filePath = file.getPath();
        a.editText.setText("def");
        click(R.id.new_button);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("def", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        assertEquals("", a.editText.getText().toString());

        a.editText.setText("ghi");
        click(R.id.new_button);
        // Neutral discards: the text is cleared and the flag reset without saving.
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("", a.editText.getText().toString());
        assertFalse(a.modified);
    }

    @Test
    public void openPutsTheFileIntoTheEditor() {
        click(R.id.open_button);
        ShadowActivity.IntentForResult open = nextForResult();
        assertEquals(FileManagerActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals("open", open.intent.getStringExtra("tip"));
        // The extras text, file and puti become the editor text, the title and filePath.
        answer(open, new Intent().putExtra("type", "open").putExtra("text", "hello\n")
                .putExtra("file", "a.txt").putExtra("puti", "/x/a.txt"));
        assertEquals("hello\n", a.editText.getText().toString());
        assertEquals("a.txt", a.getSupportActionBar().getTitle().toString());
        assertEquals("/x/a.txt", a.filePath);
        // Loading clears the flag that its own setText raised.
        assertFalse(a.modified);
    }

    @Test
    public void saveRefusesEmptyTextAndAsksForAName() {
        // Empty text only shows a toast; nothing is started.
        click(R.id.save_button);
        assertTrue(ShadowToast.showedToast(a.getString(R.string.text_empty)));
        assertNull(nextForResult());

        a.editText.setText("abc");
        click(R.id.save_button);
        Intent save = nextForResult().intent;
        assertEquals("save", save.getStringExtra("tip"));
        assertEquals("abc", save.getStringExtra("text"));
        // With no file opened, the name offered is New file.txt.
        assertEquals("New file.txt", save.getStringExtra("file"));
    }

    @Test
    public void overwriteWritesInTheChosenEncoding() throws Exception {
        // The pause and resume around the commit let the activity pick up coding_text "2", which
        // ThemeUtils maps to windows-1251.
        controller.pause();
        prefs().edit().putString("coding_text", "2").commit();
        controller.resume();
        File file = tempFile("c.txt");
        a.filePath = file.getPath();
        a.editText.setText("привет");
        click(R.id.save_button);
        // With a filePath, Save asks first: neutral opens save-as in the file manager instead of
        // writing.
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("save", nextForResult().intent.getStringExtra("tip"));
        click(R.id.save_button);
        // Positive overwrites in place, so the file's bytes must equal the windows-1251 encoding
        // of the Cyrillic text.
        press(AlertDialog.BUTTON_POSITIVE);
        assertArrayEquals("привет".getBytes("windows-1251"), Files.readAllBytes(file.toPath()));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertFalse(a.modified);
    }

    @Test
    public void searchFindsNextPastTheSelectionAndFromTheStart() {
        a.editText.setText("Ab x ab");
        // Search starts past the selection: with "Ab" selected at 0..2, the next "ab" in "Ab x ab"
        // lies at 5..7.
        a.editText.setSelection(0, 2);
        tool(0);
        AlertDialog search = dialog();
        ((EditText) shadowOf(search).getView()).setText("ab");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(5, a.editText.getSelectionStart());
        assertEquals(7, a.editText.getSelectionEnd());

        // The selection now ends at 7, the end of the text, so the same search finds nothing.
        tool(0);
        ((EditText) shadowOf(dialog()).getView()).setText("ab");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Not found", ShadowToast.getTextOfLatestToast());

        tool(0);
        ((EditText) shadowOf(dialog()).getView()).setText("AB");
        // Neutral searches from the start and ignores case: "AB" matches "Ab" at 0..2.
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(0, a.editText.getSelectionStart());
        assertEquals(2, a.editText.getSelectionEnd());
    }

    @Test
    public void smsShareAndCopyCarryTheTextAndRefuseBlankText() {
        // Whitespace-only text counts as empty for SMS, share and copy, so none of them starts an
        // activity.
        a.editText.setText("  ");
        tool(1);
        tool(2);
        tool(3);
        assertNull(next(a));
        assertEquals(a.getString(R.string.text_empty), ShadowToast.getTextOfLatestToast());

        a.editText.setText("hi there");
        tool(1);
        assertEquals("hi there", next(a).getStringExtra("sms_body"));
        tool(2);
        Intent share = next(a);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("hi there", share.getStringExtra(Intent.EXTRA_TEXT));
        tool(3);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hi there", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void readOnlyInsertAndCount() {
        tool(4);
        assertFalse(a.editText.isFocusable());
        assertEquals(View.VISIBLE, a.readModeText.getVisibility());
        tool(4);
        assertTrue(a.editText.isFocusable());
        assertEquals(View.GONE, a.readModeText.getVisibility());

        // Insert wraps the typed text in the sym_pref symbol and adds a newline at the cursor:
        // "#Part#" plus "\n" lands before "tail".
        prefs().edit().putString("sym_pref", "#").commit();
        a.editText.setText("tail");
        a.editText.setSelection(0);
        tool(5);
        ((EditText) shadowOf(dialog()).getView()).setText("Part");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("#Part#\ntail", a.editText.getText().toString());

        // Counting " a b\n c ": space, a, space, b, newline, space, c, space make 8 characters,
        // and a, b and c make 3 words.
        a.editText.setText(" a b\n c ");
        tool(8);
        assertEquals("Characters: 8\nWords: 3", shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void fullScreenAndTextSize() {
        a.editText.setText("abc");
        tool(6);
        ShadowActivity.IntentForResult full = nextForResult();
        // Full screen uses request code 2; read111 is "0" because read-only mode is off.
        assertEquals(2, full.requestCode);
        assertEquals("abc", full.intent.getStringExtra("name111"));
        assertEquals("0", full.intent.getStringExtra("read111"));
        // The returned name2222 extra replaces the editor text.
        answer(full, new Intent().putExtra("name2222", "edited"));
        assertEquals("edited", a.editText.getText().toString());

        tool(7);
        TextSizeDialog size = (TextSizeDialog) ShadowDialog.getLatestDialog();
        size.picker.setValue(20);
        press(AlertDialog.BUTTON_POSITIVE);
        // getTextSize is in pixels, so dividing by scaledDensity recovers the 20 picked.
        assertEquals(20f, a.editText.getTextSize() / a.getResources().getDisplayMetrics().scaledDensity, 0.01);
        // Stored as "20.0" although the dialog passes "20".
        assertEquals("20.0", prefs().getString("size_text", null));
    }

    @Test
    public void panelsAndBack() {
        // scrit_button hides the base panel and shows the panel_dob menu item, which brings the
        // panel back.
        click(R.id.scrit_button);
        assertEquals(View.GONE, a.basePanel.getVisibility());
        assertTrue(a.menu.findItem(R.id.panel_dob).isVisible());
        shadowOf(a).clickMenuItem(R.id.panel_dob);
        assertEquals(View.VISIBLE, a.basePanel.getVisibility());

        // action_search toggles the end drawer and switches its own title between Open panel and
        // Close panel.
        shadowOf(a).clickMenuItem(R.id.action_search);
        slide(a);
        assertTrue(a.drawerLayout.isDrawerOpen(Gravity.END));
        assertEquals("Close panel", a.menu.findItem(R.id.action_search).getTitle().toString());
        shadowOf(a).clickMenuItem(R.id.action_search);
        slide(a);
        assertFalse(a.drawerLayout.isDrawerOpen(Gravity.END));
        assertEquals("Open panel", a.menu.findItem(R.id.action_search).getTitle().toString());

        shadowOf(a).clickMenuItem(android.R.id.home);
        slide(a);
        assertTrue(a.drawerLayout.isDrawerOpen(Gravity.START));
        // Back with the start drawer open only closes the drawer; the activity keeps running.
        a.onBackPressed();
        slide(a);
        assertFalse(a.drawerLayout.isDrawerOpen(Gravity.START));
        assertFalse(a.isFinishing());

        a.editText.setText("x");
        // Back with modified text asks first; neutral then discards and finishes.
        a.onBackPressed();
        assertTrue(dialog().isShowing());
        assertFalse(a.isFinishing());
        press(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(a.isFinishing());
    }

    @Test
    public void optionsStartWhatTheyName() {
        // Menu ids 101, 103 and 104 start settings, help and About; 105 finishes the editor.
        shadowOf(a).clickMenuItem(101);
        assertEquals(PrefActivity.class.getName(), next(a).getComponent().getClassName());
        shadowOf(a).clickMenuItem(103);
        assertEquals(help.class.getName(), next(a).getComponent().getClassName());
        shadowOf(a).clickMenuItem(104);
        assertEquals(About.class.getName(), next(a).getComponent().getClassName());
        shadowOf(a).clickMenuItem(105);
        assertTrue(a.isFinishing());
    }

    @Test
    public void opensWhatAnotherAppSends() throws Exception {
        File file = tempFile("shown.txt");
        Files.write(file.toPath(), "line1\r\nline2".getBytes("UTF-8"));
        a = start(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "text/plain")).get();
        // The CRLF line end becomes LF, and every line, the last included, ends with a newline.
        assertEquals("line1\nline2\n", a.editText.getText().toString());
        assertEquals("shown.txt", a.getSupportActionBar().getTitle().toString());
        assertEquals(file.getPath(), a.filePath);

        // A shared text/plain EXTRA_TEXT becomes the editor text.
        a = start(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "sent")).get();
        assertEquals("sent", a.editText.getText().toString());
    }

    @Test
    public void recreationKeepsTheScreenState() {
        a.getSupportActionBar().setTitle("kept.txt");
        a.filePath = "/k/kept.txt";
        a.noteId = "7";
        click(R.id.scrit_button);
        tool(4);
        // recreate destroys and rebuilds the activity, so these checks show that title, filePath,
        // noteId, the hidden panel and read-only mode survive it.
        a = controller.recreate().get();
        assertEquals("kept.txt", a.getSupportActionBar().getTitle().toString());
        assertEquals("/k/kept.txt", a.filePath);
        assertEquals("7", a.noteId);
        assertEquals(View.GONE, a.basePanel.getVisibility());
        assertFalse(a.editText.isFocusable());
        assertEquals(View.VISIBLE, a.readModeText.getVisibility());
    }
}
