package com.syrerix.pokedict;

import java.util.HashMap;

/**
 * Map entry holding a location name.
 */
class LocationNameMap extends HashMap {
    final RegionMap map;

    /**
     * The location name is the map's only entry, stored under the "name" key.
     */
    LocationNameMap(RegionMap map, String locationName) {
        this.map = map;
        put("name", locationName);
    }
}
