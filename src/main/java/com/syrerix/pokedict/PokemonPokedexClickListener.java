/*
 * Click handler held by the Pokemon screen; the clicked view is ignored and each click goes to
 * showPokedexMenu.
 */
package com.syrerix.pokedict;

import android.view.View;

class PokemonPokedexClickListener implements View.OnClickListener {
    final Pokemon pokemon;

    PokemonPokedexClickListener(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    public void onClick(View view) {
        // This only opens the pokedex menu.
        this.pokemon.showPokedexMenu();
    }
}
