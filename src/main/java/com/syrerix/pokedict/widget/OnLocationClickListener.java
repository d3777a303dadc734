package com.syrerix.pokedict.widget;

/**
 * position is the location's index in the list passed to setLocations.
 */
public interface OnLocationClickListener {
	/** Returns true if the location should be selected. */ 
	boolean onLocationClicked(MapLocation location, int position);
}
