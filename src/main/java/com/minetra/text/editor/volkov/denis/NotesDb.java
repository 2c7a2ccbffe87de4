/*
 * Keeps notes as rows of the SQLite table "member", each with an _id and a name column that holds
 * the note text. open must run before any other method, since all of them use the database field
 * it sets, and close releases it. swapWithNeighbor reorders notes by exchanging the names of two
 * ids rather than changing ids. That fits queryAll, which orders rows by _id.
 */
package com.minetra.text.editor.volkov.denis;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

public class NotesDb {
    String dbPath;
    private Context context;
    private SQLiteDatabase database;

    public NotesDb(Context ctx) {
        this.context = ctx;
    }

    public int updateName(long id, String name) {
        ContentValues args = new ContentValues();
        args.put("name", name);
        // The id goes straight into the where clause. The result is the number of rows changed,
        // which is 0 when no row has this id.
        return database.update("member", args, "_id = " + id, null);
    }

    /**
     * Uses the relative name "Notes.db" unless external storage is mounted, in which case the file
     * lives under the Notes folder there, or under the relative name when it cannot be opened there.
     */
    public NotesDb open() {
        dbPath = "Notes.db";
        boolean mExternalStorageWriteable = false;
        String state = Environment.getExternalStorageState();

        // Only MEDIA_MOUNTED counts, so a read-only mount keeps the relative name.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            mExternalStorageWriteable = true;
        }

        if (mExternalStorageWriteable) {
            dbPath = Environment.getExternalStorageDirectory().getPath() + "/Notes/Notes.db";
        }

        MemberDbHelper dbHelper = new MemberDbHelper(context, dbPath);

        // Opening can fail, for example when the folder is missing or not writable.
        try {
            database = dbHelper.getWritableDatabase();
        } catch (Exception e) {
            // Any failure falls back to the relative name. An error on this second attempt
            // propagates to the caller and leaves database unset.
            dbPath = "Notes.db";
            database = new MemberDbHelper(context, dbPath).getWritableDatabase();
        }

        return this;
    }

    public void close() {
        database.close();
    }

    public void delete(long idRow) {
        // An id with no row deletes nothing.
        database.delete("member", "_id=" + idRow, null);
    }

    public void swapWithNeighbor(long oldId, int dir) {
        // The first probe is one step up when dir is 1 and one step down for any other value.
        long neighborId;

        if (dir == 1) {
            neighborId = oldId+1;
        } else {
            neighborId = oldId-1;
        }

        database.beginTransaction();
        try {
            // skip ids that have no row until an existing neighbor is found; past the highest or
            // lowest id there is none, and nothing moves
            long lastId = DatabaseUtils.longForQuery(database, "SELECT MAX(_id) FROM member", null);
            long firstId = DatabaseUtils.longForQuery(database, "SELECT MIN(_id) FROM member", null);
            while (true) {
                try {
                    // A missing row makes stringForQuery throw, and that is what moves the probe
                    // on. Example: with ids 3, 5 and 8, oldId 5 and dir 1, the probe tries 6 and
                    // 7, finds 8, and the names of 5 and 8 are swapped.
                    DatabaseUtils.stringForQuery(database,
                            "SELECT name FROM member WHERE _id = " + neighborId, null);
                    break;
                } catch (Exception e) {
                    if (dir == 1) {
                        neighborId++;
                    } else {
                        neighborId--;
                    }
                    if (neighborId > lastId || neighborId < firstId) {
                        // Returning without marking success lets finally roll the transaction
                        // back. No write has happened yet, so the table is unchanged.
                        return;
                    }
                }
            }

            // Both names are read before either update, so the second update does not see the
            // first one's result.
            String oldName = DatabaseUtils.stringForQuery(database,
                    "SELECT name FROM member WHERE _id = " + oldId, null);

            String newName = DatabaseUtils.stringForQuery(database,
                    "SELECT name FROM member WHERE _id = " + neighborId, null);

            database.execSQL("UPDATE member SET name = ?  WHERE _id = " + oldId, new String[]{newName});
            database.execSQL("UPDATE member SET name = ?  WHERE _id = " + neighborId, new String[]{oldName});

            // Only here is the transaction marked successful. If either update throws,
            // endTransaction rolls back both, so the two rows never end up with the same name.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void insertName(String name) {
        ContentValues args = new ContentValues();
        args.put("name", name);
        database.insert("member", null, args);
    }

    public Cursor queryAll() {
        String[] columns = new String[]{"_id", "name"};

        // Rows are sorted by _id descending, so the highest id comes first.
        Cursor cursor = database.query("member", columns,
                null, null, null, null,
                "_id DESC, name DESC");
        if (cursor != null) {
            // moveToFirst puts the cursor on the first row. On an empty table it returns false and
            // the cursor has no current row.
            cursor.moveToFirst();
        }
        return cursor;
    }
}
