package com.syrerix.pokedict;

import com.syrerix.pokedictlib.widget.ListEntry;

class PokemonListItem extends ListEntry {
    final Pokemon pokemon;

    PokemonListItem(Pokemon pokemon, String title) {
        super(title);
        this.pokemon = pokemon;
        // The checked state copies showEffortValues when the item is built and does not follow
        // later changes.
        this.checked = pokemon.showEffortValues;
        this.enabled = true;
    }
}
