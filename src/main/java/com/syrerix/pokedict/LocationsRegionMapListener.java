/*
 * When a region is picked in the dialog, opens RegionMap for it. The entry's data is passed
 * through toString as the "region_id" extra.
 */
package com.syrerix.pokedict;

import android.content.Intent;
import android.view.View;

import com.syrerix.pokedictlib.dialogs.ItemChosenListener;
import com.syrerix.pokedictlib.widget.ListEntry;

class LocationsRegionMapListener implements ItemChosenListener {

    final Locations screen;

    LocationsRegionMapListener(Locations screen) {
        this.screen = screen;
    }

    @Override
    public void onItemChosen(ListEntry entry, int position, View v) {
        Intent intent = new Intent(screen, RegionMap.class);
        intent.putExtra("region_id", entry.data.toString());
        screen.startActivity(intent);
    }
}
