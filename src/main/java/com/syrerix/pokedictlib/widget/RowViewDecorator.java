/*
 * Receives each filled row with its position and map; the returned view becomes the row.
 */
package com.syrerix.pokedictlib.widget;

import android.view.View;

import java.util.HashMap;

public interface RowViewDecorator {
    public View decorateView(int position, View convertView, HashMap item);
}
