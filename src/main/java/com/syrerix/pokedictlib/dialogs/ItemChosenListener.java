/*
 * Callback for a ListDialog row choice, given the entry, its position and the row view.
 */
package com.syrerix.pokedictlib.dialogs;

import android.view.View;

import com.syrerix.pokedictlib.widget.ListEntry;

public interface ItemChosenListener {
    void onItemChosen(ListEntry item, int position, View view);
}
