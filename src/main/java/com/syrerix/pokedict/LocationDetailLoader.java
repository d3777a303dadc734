/*
 * Builds the Pokémon and item section layouts for the location detail screen, then hands both to
 * the UI thread through runOnUiThread, where LocationDetailTabsSetup attaches them.
 */
package com.syrerix.pokedict;

import android.widget.LinearLayout;

class LocationDetailLoader implements Runnable {

    final LocationDetail screen;

    LocationDetailLoader(LocationDetail screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        LinearLayout pokemonSections = screen.buildPokemonLocations();
        LinearLayout itemSections = screen.buildItemLocations();

        screen.runOnUiThread(new LocationDetailTabsSetup(this, pokemonSections, itemSections));
    }
}
