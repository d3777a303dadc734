/*
 * Reads rows from an SQLCipher database through raw SQL and returns every value as a string.
 * queryValue gives one column of the first matching row, and queryRows turns each result row into
 * a map keyed by column name.
 */
package com.syrerix.pokedictlib.db;

import android.database.Cursor;

import com.syrerix.pokedictlib.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import net.sqlcipher.database.SQLiteDatabase;

public class DbQuery {
    private static String separator = ";";

    public static String queryValue(SQLiteDatabase db, String table, String field, String[] conds) {
        // The conditions are joined with "and" and placed into the SQL text as given. With null or
        // no conditions, the query has no where clause.
        Cursor c = db.rawQuery("select " + field + " from " + table + " " + ((conds == null || conds.length <= 0) ? "" : "where " + StringUtils.join(conds, " and ")), null);
        String result = "";
        if (c.moveToFirst()) {
            // result keeps its initial value when no row matches.
            result = c.getString(c.getColumnIndex(field));
        }
        c.close();
        return result;
    }

    public static ArrayList queryRows(String sql, SQLiteDatabase db) {
        return queryRows(sql, db, null);
    }

    public static ArrayList queryRows(String sql, SQLiteDatabase db, String[] params) {
        ArrayList list = new ArrayList();
        Cursor c = db.rawQuery(sql, params);
        int cols = c.getColumnCount();
        while (c.moveToNext()) {
            HashMap m = new HashMap();
            for (int i = 0; i < cols; i++) {
                // SQL NULL becomes "", so callers cannot tell it apart from empty text.
                m.put(c.getColumnName(i), !c.isNull(i) ? c.getString(i) : "");
            }
            list.add(m);
        }
        c.close();
        return list;
    }
}
