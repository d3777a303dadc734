/*
 * Switches the Pokemon list to a chosen Pokédex. The identifier is stored on Pokemon, the empty
 * view is updated, the list is refreshed, and the choice is saved to preferences under
 * "pokedex_identifier".
 */
package com.syrerix.pokedict;

import android.view.View;

import com.syrerix.pokedictlib.dialogs.ItemChosenListener;
import com.syrerix.pokedictlib.widget.ListEntry;

class PokemonPokedexSelectListener implements ItemChosenListener {
    final Pokemon pokemon;

    PokemonPokedexSelectListener(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    @Override
    public void onItemChosen(ListEntry entry, int position, View view) {
        this.pokemon.pokedexIdentifier = entry.data.toString();
        this.pokemon.updateEmptyView();
        this.pokemon.refreshList();
        // commit writes the preference synchronously on the calling thread.
        this.pokemon.preferences.edit().putString("pokedex_identifier", this.pokemon.pokedexIdentifier).commit();
    }
}
