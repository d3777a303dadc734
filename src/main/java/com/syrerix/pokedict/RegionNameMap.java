package com.syrerix.pokedict;

import java.util.HashMap;

/**
 * Map entry holding a region name.
 */
class RegionNameMap extends HashMap {
    final RegionMap map;

    /**
     * The region name is the map's only entry, stored under the "name" key.
     */
    RegionNameMap(RegionMap map, String regionName) {
        this.map = map;
        put("name", regionName);
    }
}
