package com.minetra.text.editor.volkov.denis;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the notes database at the given path and creates its member table on first use.
 */
class MemberDbHelper extends SQLiteOpenHelper {

    MemberDbHelper(Context context, String path) {
        super(context, path, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE member (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
