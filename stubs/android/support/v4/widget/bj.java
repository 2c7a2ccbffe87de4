package android.support.v4.widget;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

/**
 * Stand-in for the support library's SimpleCursorAdapter (obfuscated name bj); a() gives its
 * cursor.
 */
public class bj extends SimpleCursorAdapter {
    public bj(Context context, int layout, Cursor cursor, String[] from, int[] to) {
        super(context, layout, cursor, from, to, FLAG_REGISTER_CONTENT_OBSERVER);
    }

    public Cursor a() {
        return getCursor();
    }
}
