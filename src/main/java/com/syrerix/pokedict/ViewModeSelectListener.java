package com.syrerix.pokedict;

import android.view.View;

import com.syrerix.pokedictlib.dialogs.ItemChosenListener;
import com.syrerix.pokedictlib.widget.ListEntry;

class ViewModeSelectListener implements ItemChosenListener {
    final PokemonMenuClickListener parent;

    ViewModeSelectListener(PokemonMenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemChosen(ListEntry entry, int position, View view) {
        // Picking any mode turns off showEffortValues. The mode is saved under "display_mode"
        // before the list refreshes.
        this.parent.pokemon.showEffortValues = false;
        this.parent.pokemon.displayMode = entry.data.toString();
        this.parent.pokemon.preferences.edit().putString("display_mode", this.parent.pokemon.displayMode).commit();
        this.parent.pokemon.refreshList();
    }
}
