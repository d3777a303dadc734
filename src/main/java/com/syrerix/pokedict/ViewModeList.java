/*
 * Two display mode choices for the Pokemon screen, list first and then grid. Their data strings
 * "list_view" and "grid_view" are compared with Pokemon.displayMode to pick the radio-checked
 * entry.
 */
package com.syrerix.pokedict;

import com.syrerix.pokedictlib.widget.ListEntry;

import java.util.ArrayList;

class ViewModeList extends ArrayList {
    final PokemonMenuClickListener parent;

    ViewModeList(PokemonMenuClickListener parent) {
        this.parent = parent;
        ListEntry entry = new ListEntry(parent.pokemon.getString(R.string.list_view), 0, "list_view");
        this.add(entry);
        entry = new ListEntry(parent.pokemon.getString(R.string.grid_view), 0, "grid_view");
        this.add(entry);
    }
}
