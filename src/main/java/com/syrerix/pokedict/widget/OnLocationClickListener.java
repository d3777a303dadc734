package com.syrerix.pokedict.widget;

/**
 * index is the location's position in the list passed to setLocations.
 */
public interface OnLocationClickListener {
	/** Returns true if the location should be selected. */ 
	boolean onLocationClicked(MapLocation location, int position);
}
