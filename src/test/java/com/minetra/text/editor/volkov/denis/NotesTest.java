/*
 * Tests the editor's notes list and the NotesDb class behind it. Helpers save the editor text as a
 * note, read note names from the list's cursor rows, tap a note, and build a row's long-press
 * context menu to pick an item by its title. Each test builds a fresh editor in the field
 * initializer.
 */
package com.minetra.text.editor.volkov.denis;

import static com.minetra.text.editor.volkov.denis.Editors.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Environment;
import android.view.MenuItem;
import android.widget.AdapterView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.minetra.text.editor.volkov.denis.buy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    TextEditorMainActivity a = editor();

    void saveNote(String text) {
        a.editText.setText(text);
        a.findViewById(R.id.savezametki_button).performClick();
        // Advances one second of looper time so that work posted by the save button, even when
        // delayed, runs before the list is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    List<String> notes() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < a.notesList.getCount(); i++) {
            Cursor row = (Cursor) a.notesList.getItemAtPosition(i);
            // Column 0 holds the note id as text and column 1 its name; noteId is compared against
            // column 0.
            names.add(row.getString(1));
        }
        return names;
    }

    void clickNote(int position) {
        a.notesList.getOnItemClickListener().onItemClick(a.notesList, null, position, position);
        ShadowLooper.idleMainLooper();
    }

    ContextMenuBuilder longPress(int position) {
        ContextMenuBuilder menu = new ContextMenuBuilder(a);
        // The menu info carries the pressed position, which decides whether Move up and Move down
        // appear; its target view is null.
        a.onCreateContextMenu(menu, a.notesList, new AdapterView.AdapterContextMenuInfo(null, position, position));
        return menu;
    }

    List<String> titles(ContextMenuBuilder menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) titles.add(menu.getItem(i).getTitle().toString());
        return titles;
    }

    void choose(int position, String title) {
        ContextMenuBuilder menu = longPress(position);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Every item with a matching title is chosen, not only the first.
            if (item.getTitle().toString().equals(title)) a.onContextItemSelected(item);
        }
    }

    @Test
    public void saveAsNoteInsertsAtTheTopOrUpdatesTheOpenNote() {
        // Empty text is refused with the text_empty toast and adds no row.
        saveNote("");
        assertTrue(ShadowToast.showedToast(a.getString(R.string.text_empty)));
        assertEquals(0, a.notesList.getCount());

        saveNote("first");
        saveNote("second");
        // New notes go to the top of the list, and saving clears the editor.
        assertEquals(List.of("second", "first"), notes());
        assertEquals("", a.editText.getText().toString());

        // Once a note is open, saving updates that row in place, so the order stays the same.
        clickNote(1);
        saveNote("first, edited");
        assertEquals(List.of("second", "first, edited"), notes());
    }

    @Test
    public void openNoteAtOnceOrAfterAsking() {
        saveNote("first");
        saveNote("second");
        // The title is set first so the test can see opening a note reset it to the app name.
        a.getSupportActionBar().setTitle("other.txt");
        clickNote(1);
        assertEquals("first", a.editText.getText().toString());
        assertEquals(a.getString(R.string.app_name), a.getSupportActionBar().getTitle().toString());
        assertEquals(((Cursor) a.notesList.getItemAtPosition(1)).getString(0), a.noteId);
        // Opening a note records its id in noteId and leaves modified false.
        assertFalse(a.modified);

        a.editText.setText("unsaved");
        clickNote(0);
        // With unsaved text the tap asks first: the negative button keeps the text, the neutral
        // button opens the note.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("unsaved", a.editText.getText().toString());
        clickNote(0);
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("second", a.editText.getText().toString());
    }

    @Test
    public void longPressDeletesAndMovesThePressedNote() {
        saveNote("one");
        // The top row has no Move up and the bottom row no Move down, so a single note offers only
        // Delete.
        assertEquals(List.of("Delete"), titles(longPress(0)));
        saveNote("two");
        saveNote("three");
        assertEquals(List.of("Delete", "Move down"), titles(longPress(0)));
        assertEquals(List.of("Move up", "Delete", "Move down"), titles(longPress(1)));
        assertEquals(List.of("Move up", "Delete"), titles(longPress(2)));

        // From three, two, one: moving the bottom up gives three, one, two; moving the top down
        // gives one, three, two; deleting the middle leaves one, two; moving the top down swaps
        // them.
        choose(2, "Move up");
        assertEquals(List.of("three", "one", "two"), notes());
        choose(0, "Move down");
        assertEquals(List.of("one", "three", "two"), notes());
        choose(1, "Delete");
        assertEquals(List.of("one", "two"), notes());
        choose(0, "Move down");
        assertEquals(List.of("two", "one"), notes());

        clickNote(0);
        // Once a note has been opened, the bottom row offers only Delete.
        assertEquals(List.of("Delete"), titles(longPress(1)));
    }

    @Test
    public void notesDbRules() throws Exception {
        NotesDb db = new NotesDb(RuntimeEnvironment.getApplication()).open();
        db.insertName("a");
        db.insertName("b");
        db.insertName("c");
        // Updating an id with no row changes nothing and returns 0.
        assertEquals(0, db.updateName(99, "x"));
        db.delete(2);
        db.swapWithNeighbor(1, 1);
        // The swaps past the first and last rows run on a daemon thread joined for ten seconds, so
        // a swap that never returns fails the assertion instead of hanging the run.
        Thread pastTheEnds = new Thread(() -> {
            db.swapWithNeighbor(3, 1);
            db.swapWithNeighbor(1, 0);
        });
        pastTheEnds.setDaemon(true);
        pastTheEnds.start();
        pastTheEnds.join(10000);
        assertFalse(pastTheEnds.isAlive());
        // The cursor is read without moveToFirst, so queryAll must return it already on the first
        // row.
        Cursor all = db.queryAll();
        assertEquals("3", all.getString(0));
        assertEquals("a", all.getString(1));
        all.moveToNext();
        assertEquals("1", all.getString(0));
        assertEquals("c", all.getString(1));

        // With a plain file named Notes at the storage root, a new NotesDb still opens and stores
        // rows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Notes").createNewFile());
        NotesDb inApp = new NotesDb(RuntimeEnvironment.getApplication()).open();
        inApp.insertName("kept");
        assertEquals("kept", inApp.queryAll().getString(1));
    }
}
