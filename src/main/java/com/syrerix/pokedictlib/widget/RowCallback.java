/*
 * Lets ListQuery callers adjust each row map while the cursor is still on that row.
 */
package com.syrerix.pokedictlib.widget;

import android.database.Cursor;

import java.util.HashMap;

import net.sqlcipher.database.SQLiteDatabase;

public interface RowCallback {
    void onRowLoaded(HashMap row, Cursor cursor, SQLiteDatabase database);
}
