/*
 * Sets the map's location index to the tapped location's position in its location list and shows
 * it with true, then returns false from the callback. indexOf gives -1 when the location is not in
 * that list.
 */
package com.syrerix.pokedict;

import com.syrerix.pokedict.widget.MapLocation;
import com.syrerix.pokedict.widget.OnLocationClickListener;

/**
 * Handles map location taps by showing the tapped location.
 */
class RegionMarkerListener implements OnLocationClickListener {
    final RegionMap map;

    RegionMarkerListener(RegionMap map) {
        this.map = map;
    }

    @Override
    public boolean onLocationClicked(MapLocation location, int position) {
        map.locationIndex = map.locations.indexOf(location);
        map.showLocation(true);
        return false;
    }
}
