/*
 * Opens LocationDetail for a tapped row of the locations list. Each row is a KeyValueStore, and
 * its "location_id" value is passed as the extra.
 */
package com.syrerix.pokedict;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syrerix.pokedict.widget.KeyValueStore;

class LocationsItemClickListener implements AdapterView.OnItemClickListener {

    final Locations screen;

    LocationsItemClickListener(Locations screen) {
        this.screen = screen;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        KeyValueStore location = (KeyValueStore)parent.getItemAtPosition(position);
        // Header rows open nothing.
        if (!location.isHeader()) {
            Intent intent = new Intent(screen, LocationDetail.class);
            intent.putExtra("location_id", location.getValue("location_id"));
            screen.startActivity(intent);
        }
    }
}
