/*
 * Filters the Pokemon list as the search text changes. It uses the list filter of the grid or list
 * adapter, chosen by whether displayMode is "grid_view" or "list_view". Of the three callbacks,
 * only onTextChanged does any work.
 */
package com.syrerix.pokedict;

import android.text.Editable;
import android.text.TextWatcher;

import com.syrerix.pokedictlib.widget.MapListAdapter;
import com.syrerix.pokedictlib.widget.MapListFilter;

class PokemonSearchTextWatcher implements TextWatcher {
    final Pokemon pokemon;

    PokemonSearchTextWatcher(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        MapListFilter filter = null;
        if (this.pokemon.displayMode.equals("grid_view")) {
            filter = ((MapListAdapter) this.pokemon.gridView.getAdapter()).getListFilter();
        } else if (this.pokemon.displayMode.equals("list_view")) {
            filter = ((MapListAdapter) this.pokemon.listView.getAdapter()).getListFilter();
        }

        // Digits search by dex number, anything else by name
        String field;
        if (text.toString().matches("^[0-9]+$")) {
            field = "pokedex_number";
        } else {
            field = "name";
        }

        // A dex number search uses match mode 1, and a name search uses match mode 2.
        byte matchMode;
        if (field.equals("pokedex_number")) {
            matchMode = 1;
        } else {
            matchMode = 2;
        }

        filter.setMatchMode(matchMode);
        // Leading zeros are stripped before filtering, so "025" filters on "25" and "000" becomes
        // empty text.
        filter.filterBy(text.toString().replaceAll("^0+", ""), field);
    }
}
