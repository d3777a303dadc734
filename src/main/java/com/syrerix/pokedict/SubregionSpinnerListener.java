package com.syrerix.pokedict;

import android.view.View;
import android.widget.AdapterView;

import com.syrerix.pokedict.widget.GroupedSpinnerAdapter;
import com.syrerix.pokedict.widget.MapLocation;

import java.util.HashMap;

/**
 * Handles subregion selection in the map subregion spinner, showing the matching location.
 */
class SubregionSpinnerListener implements AdapterView.OnItemSelectedListener {
    private final GroupedSpinnerAdapter selectionListener;
    final RegionMap map;

    SubregionSpinnerListener(RegionMap map, GroupedSpinnerAdapter existingListener) {
        this.map = map;
        this.selectionListener = existingListener;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        selectionListener.onItemSelected(adapterView, view, position, id);
        // The selected spinner item must be a map holding a "subregion_id" string.
        String subregionId = (String) ((HashMap) adapterView.getSelectedItem()).get("subregion_id");
        // Nothing happens when the subregion equals map.selectedSubregionId. This listener never
        // updates that field itself.
        if (!subregionId.equals(map.selectedSubregionId)) {
            // Takes the first location whose subregion matches. If none matches, locationIndex
            // keeps its old value, but showLocation still runs.
            for (int i = 0; i < map.locations.size(); i++) {
                MapLocation location = (MapLocation) map.locations.get(i);
                if (location.subregionId.equals(subregionId)) {
                    map.locationIndex = i;
                    break;
                }
            }
            map.showLocation(true);
        }
    }

    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
