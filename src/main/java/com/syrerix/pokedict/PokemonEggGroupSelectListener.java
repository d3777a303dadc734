/*
 * Sets the egg group filter of the Pokemon list from a chosen entry, then refreshes the list.
 */
package com.syrerix.pokedict;

import android.view.View;

import com.syrerix.pokedictlib.dialogs.ItemChosenListener;
import com.syrerix.pokedictlib.widget.ListEntry;

class PokemonEggGroupSelectListener implements ItemChosenListener {
    final Pokemon pokemon;

    PokemonEggGroupSelectListener(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    @Override
    public void onItemChosen(ListEntry entry, int position, View view) {
        String value;
        // An entry without data yields a null filter, the same way PokemonTypeSelectListener
        // handles types.
        if (entry.data != null) {
            value = entry.data.toString();
        } else {
            value = null;
        }

        this.pokemon.eggGroupFilter = value;
        this.pokemon.refreshList();
    }
}
