/*
 * Sets the screen's regionId from the chosen entry, or to null when the entry carries no data, and
 * then calls refreshList on the screen.
 */
package com.syrerix.pokedict;

import android.view.View;

import com.syrerix.pokedictlib.dialogs.ItemChosenListener;
import com.syrerix.pokedictlib.widget.ListEntry;

class LocationsRegionSelectListener implements ItemChosenListener {

    final Locations screen;

    LocationsRegionSelectListener(Locations screen) {
        this.screen = screen;
    }

    @Override
    public void onItemChosen(ListEntry entry, int position, View v) {
        screen.regionId = entry.data != null ? entry.data.toString() : null;
        screen.refreshList();
    }
}
