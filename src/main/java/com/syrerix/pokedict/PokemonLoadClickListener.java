package com.syrerix.pokedict;

import android.view.View;

class PokemonLoadClickListener implements View.OnClickListener {
    final Pokemon pokemon;

    PokemonLoadClickListener(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    public void onClick(View view) {
        // This only opens the pokedex menu. Nothing is refreshed here.
        this.pokemon.showPokedexMenu();
    }
}
