/*
 * Spinner entry built from the cursor's current row, which must be valid; it keeps the row's name
 * and the type_id that ChartTypeSpinnerListener reads.
 */
package com.syrerix.pokedict;

import android.database.Cursor;

import java.util.HashMap;

class TypeEntry extends HashMap {
	
	final TypeChart chart;
	
	TypeEntry(TypeChart chart, Cursor cursor) {
		super();
		this.chart = chart;
		put("type_id", cursor.getString(cursor.getColumnIndex("type_id")));
        put("name", cursor.getString(cursor.getColumnIndex("name")));
	}
}
