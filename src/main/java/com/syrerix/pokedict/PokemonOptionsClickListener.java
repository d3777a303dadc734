/*
 * Click handler held by the Pokemon screen; the clicked view is ignored and each click goes to
 * showOptionsMenu.
 */
package com.syrerix.pokedict;

import android.view.View;

class PokemonOptionsClickListener implements View.OnClickListener {
    final Pokemon pokemon;

    PokemonOptionsClickListener(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    public void onClick(View view) {
        // This only opens the options menu.
        this.pokemon.showOptionsMenu();
    }
}
