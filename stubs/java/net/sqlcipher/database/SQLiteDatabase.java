/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase (an AAR of Android-only native code that
 * cannot run here). It has the members the project calls and hands each on to android.database.sqlite,
 * which Robolectric runs for real. There is no cipher: the key given to the helper is not used.
 */
package net.sqlcipher.database;

import android.content.Context;
import android.database.Cursor;

public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase database;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /** SQLCipher loads its native libraries here; the stand-in has none to load. */
    public static void loadLibs(Context context) {
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    public void close() {
        database.close();
    }
}
