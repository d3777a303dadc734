/*
 * Runs an SQL query against a database shared by all instances and shows the rows in a ListView.
 * Each row becomes a map from column name to string value, which a RowCallback may adjust. The
 * extra rows are then merged in, and a new MapListAdapter built from the maps, keys and view ids
 * is set on the list. setDatabase must run before runQuery.
 */
package com.syrerix.pokedictlib.widget;

import android.content.Context;
import android.database.Cursor;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

import net.sqlcipher.database.SQLiteDatabase;

public class ListQuery {
    private static SQLiteDatabase database = null;
    private ArrayList extraRows = new ArrayList();
    private int[] toIds;
    private String[] fromKeys;
    private ListView listView;
    private int layoutRes;
    /**
     * 1 puts the extra rows before the query rows and 2 after them; any other value leaves them
     * out.
     */
    public int insertMode = 1;
    private RowCallback rowListener = null;

    public ListQuery(ListView lv, int layoutResource, String[] from, int[] to) {
        this.listView = lv;
        this.layoutRes = layoutResource;
        this.fromKeys = from;
        this.toIds = to;
    }

    public static void setDatabase(SQLiteDatabase db) {
        database = db;
    }

    public MapListAdapter runQuery(String sql, String[] params) {
        ArrayList list = new ArrayList();
        Context ctx = this.listView.getContext();
        Cursor c = database.rawQuery(sql, params);
        int columns = c.getColumnCount();
        while (c.moveToNext()) {
            HashMap m = new HashMap();
            for (int i = 0; i < columns; i++) {
                // SQL NULL becomes "", as in DbQuery.queryRows.
                m.put(c.getColumnName(i), !c.isNull(i) ? c.getString(i) : "");
            }
            if (this.rowListener != null) {
                // Called before the map is added, with the cursor still on this row. The callback
                // may change the map, but moving the cursor changes which row the loop reads next.
                this.rowListener.onRowLoaded(m, c, database);
            }
            list.add(m);
        }
        c.close();
        if (this.extraRows.size() > 0) {
            switch (this.insertMode) {
                case 1:
                    list.addAll(0, this.extraRows);
                    break;
                case 2:
                    list.addAll(this.extraRows);
                    break;
            }
        }
        MapListAdapter adapter = new MapListAdapter(ctx, list, this.layoutRes, this.fromKeys, this.toIds);
        // Each call replaces the list's adapter with a new one.
        this.listView.setAdapter(adapter);
        return adapter;
    }
}
