/*
 * Drives the file chooser activity over a real external storage folder. Helpers create files and
 * folders there, open the chooser with an intent giving the mode ("open" or "save"), a file name
 * and the text to save, and read or tap list entries by name. The tests cover listing and
 * navigation, reading and writing in the charset chosen in the preferences, folder creation and
 * bookmarks. Each open() call replaces fm, so the other helpers always act on the newest chooser.
 */
package com.minetra.text.editor.volkov.denis;

import static com.minetra.text.editor.volkov.denis.Editors.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.minetra.text.editor.volkov.denis.buy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {
    File storage = Environment.getExternalStorageDirectory();
    FileManagerActivity fm;

    FileManagerActivity open(String tip, String file) {
        // Set before each build so the chooser sees mounted storage; startsAtRootWithoutStorage
        // sets it to removed afterwards to reach the other start.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The text extra is what save mode writes; saveWritesTheTextInTheChosenEncoding checks its
        // bytes.
        Intent intent = new Intent().putExtra("tip", tip).putExtra("file", file).putExtra("text", "привет");
        return fm = Robolectric.buildActivity(FileManagerActivity.class, intent).setup().get();
    }

    File make(String name, boolean folder) throws Exception {
        File f = new File(storage, name);
        // Files hold Cyrillic text with a CRLF ending in KOI8-R; the open test expects "привет\n",
        // so the read must decode KOI8-R and drop the carriage return.
        if (folder) f.mkdirs(); else Files.write(f.toPath(), "привет\r\n".getBytes("KOI8-R"));
        return f;
    }

    ListView list() {
        return fm.findViewById(android.R.id.list);
    }

    List<String> shown() {
        List<String> names = new ArrayList<>();
        // Items are the adapter's own strings, so folder entries carry the suffix the chooser adds
        // to them.
        for (int i = 0; i < list().getCount(); i++) names.add((String) list().getItemAtPosition(i));
        return names;
    }

    String title() {
        return fm.titleView.getText().toString();
    }

    void tap(String name) {
        int position = shown().indexOf(name);
        // Calls the listener directly with a null view; a name that is not listed gives position
        // -1.
        list().getOnItemClickListener().onItemClick(list(), null, position, position);
    }

    @Test
    public void browsesSortedFoldersFirstWithoutHiddenNames() throws Exception {
        make("b dir", true);
        make("a.txt", false);
        make(".hidden", false);
        make("A dir/inner", true);
        open("open", null);
        assertEquals(storage.getPath(), title());
        // Folders come first, each with its suffix, then files, and ".hidden" stays out while
        // hidden_files is unset.
        assertEquals(List.of("A dir f$%&&165r", "b dir f$%&&165r", "a.txt"), shown());

        tap("A dir f$%&&165r");
        assertEquals(storage.getPath() + "/A dir", title());
        assertEquals(List.of("inner f$%&&165r"), shown());
        // As the titles show, admow goes up one level, DeistROOTButtonClick goes to "/", and
        // root_button returns to the storage directory.
        fm.findViewById(R.id.admow).performClick();
        assertEquals(storage.getPath(), title());
        fm.DeistROOTButtonClick(null);
        assertEquals("/", title());
        fm.findViewById(R.id.root_button).performClick();
        assertEquals(storage.getPath(), title());

        // The setting takes effect on the next listing the chooser builds, so the test navigates
        // before checking for ".hidden".
        prefs().edit().putBoolean("hidden_files", true).commit();
        fm.findViewById(R.id.admow).performClick();
        fm.ROOTButtonClick(null);
        assertTrue(shown().contains(".hidden"));
    }

    @Test
    public void startsAtRootWithoutStorage() {
        open("open", null);
        // Storage is marked removed only after a first open(), and a second chooser is built,
        // which starts at "/" and hides the button back to storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        fm = Robolectric.buildActivity(FileManagerActivity.class, new Intent().putExtra("tip", "open")).setup().get();
        assertEquals("/", title());
        assertEquals(View.GONE, fm.findViewById(R.id.root_button).getVisibility());
    }

    @Test
    public void openReturnsTheFileReadInTheChosenEncoding() throws Exception {
        // "3" selects KOI8-R, matching the bytes make() writes; themeUtilsMapping in SettingsTest
        // checks the same mapping.
        prefs().edit().putString("coding_text", "3").commit();
        File file = make("koi.txt", false);
        open("open", null);
        assertEquals(View.GONE, fm.findViewById(R.id.name_and_tip_panel).getVisibility());
        assertEquals(View.GONE, fm.findViewById(R.id.newfldr).getVisibility());
        tap("koi.txt");
        Intent result = shadowOf(fm).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(fm).getResultCode());
        // The result carries the mode in type, the decoded text, the bare name in file and the
        // full path in puti.
        assertEquals("open", result.getStringExtra("type"));
        assertEquals("привет\n", result.getStringExtra("text"));
        assertEquals("koi.txt", result.getStringExtra("file"));
        assertEquals(file.getPath(), result.getStringExtra("puti"));

        open("open", null);
        // The file is deleted after it was listed, so tapping it cannot be read and the chooser
        // stays open without a result.
        file.delete();
        tap("koi.txt");
        assertFalse(fm.isFinishing());
    }

    @Test
    public void saveWritesTheTextInTheChosenEncoding() throws Exception {
        // "2" selects windows-1251, so the six Cyrillic letters must come out as six single bytes.
        prefs().edit().putString("coding_text", "2").commit();
        open("save", "out.txt");
        assertEquals("out.txt", ((EditText) fm.findViewById(R.id.editText1)).getText().toString());
        shadowOf(fm).clickMenuItem(R.id.save_btn);
        File out = new File(storage, "out.txt");
        assertArrayEquals("привет".getBytes("windows-1251"), Files.readAllBytes(out.toPath()));
        Intent result = shadowOf(fm).getResultIntent();
        assertEquals("save", result.getStringExtra("type"));
        assertEquals("out.txt", result.getStringExtra("file"));
        assertEquals(out.getPath(), result.getStringExtra("puti"));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        open("save", "out.txt");
        // Pointing the title at a folder that does not exist makes the save fail, so the chooser
        // shows safeoff and stays open.
        fm.titleView.setText(storage.getPath() + "/missing");
        shadowOf(fm).clickMenuItem(R.id.save_btn);
        assertEquals(fm.getString(R.string.safeoff), ShadowToast.getTextOfLatestToast());
        assertFalse(fm.isFinishing());
    }

    @Test
    public void newFolderIsMadeAndListed() {
        open("save", "x.txt");
        // The new folder dialog's view is an EditText; the positive button creates the folder and
        // refills the list.
        fm.findViewById(R.id.newfldr).performClick();
        ((EditText) shadowOf(dialog()).getView()).setText("made");
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(new File(storage, "made").isDirectory());
        assertEquals(List.of("made f$%&&165r"), shown());
    }

    @Test
    public void bookmarksStoreGoAndForget() throws Exception {
        File folder = make("kept", true);
        open("open", null);
        tap("kept f$%&&165r");
        // Tapping a bookmark while in "kept" stores that folder and labels the button with its
        // name; a later tap from elsewhere goes back there.
        fm.bookmarkButton1.performClick();
        assertEquals("kept", fm.bookmarkButton1.getText().toString());
        fm.DeistROOTButtonClick(null);
        fm.bookmarkButton1.performClick();
        assertEquals(folder.getPath(), title());

        folder.delete();
        // With the folder gone, the tap shows nofolder instead of moving; the looper is idled
        // before the toast is read.
        fm.bookmarkButton1.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(fm.getString(R.string.nofolder), ShadowToast.getTextOfLatestToast());

        // The first item of the bookmark's context menu clears it, which restores the "+" label.
        ContextMenuBuilder menu = new ContextMenuBuilder(fm);
        fm.onCreateContextMenu(menu, fm.bookmarkButton1, null);
        fm.onContextItemSelected(menu.getItem(0));
        assertEquals("+", fm.bookmarkButton1.getText().toString());
    }
}
