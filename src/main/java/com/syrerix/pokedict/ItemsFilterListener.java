/*
 * Applies a pocket filter picked in a dialog. It clears the keyword field, sets the screen's
 * pocketFilter from the entry's Integer data, and then reloads the items.
 */
package com.syrerix.pokedict;

import android.view.View;

import com.syrerix.pokedictlib.dialogs.ItemChosenListener;
import com.syrerix.pokedictlib.widget.ListEntry;

class ItemsFilterListener implements ItemChosenListener {

    final Items screen;

    ItemsFilterListener(Items screen) {
        this.screen = screen;
    }

    @Override
    public void onItemChosen(ListEntry entry, int position, View v) {
        screen.keywordField.setText("");
        screen.pocketFilter = (Integer)entry.data;
        screen.loadItems();
    }
}
