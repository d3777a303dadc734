/*
 * Forwards each selection to the grouped spinner adapter's own handler first, then moves the
 * region map to the chosen location.
 */
package com.syrerix.pokedict;

import android.view.View;
import android.widget.AdapterView;

import com.syrerix.pokedict.widget.GroupedSpinnerAdapter;

/**
 * Handles location selection in the location spinner of the region map screen.
 */
class LocationSpinnerListener implements AdapterView.OnItemSelectedListener {
    private final GroupedSpinnerAdapter selectionListener;
    final RegionMap map;

    LocationSpinnerListener(RegionMap map, GroupedSpinnerAdapter existingListener) {
        this.map = map;
        this.selectionListener = existingListener;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        selectionListener.onItemSelected(adapterView, view, position, id);
        // Only a change of position updates the map's index and calls showLocation with false, so
        // reselecting the current entry does nothing beyond the adapter call.
        if (map.locationIndex != position) {
            map.locationIndex = position;
            map.showLocation(false);
        }
    }

    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
