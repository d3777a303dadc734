/*
 * Applies a chosen game version to the PokemonMoves screen. Each category view whose tag is false
 * gets its tag set to true. The entry's data then becomes versionGroupId, and startLoading is
 * called.
 */
package com.syrerix.pokedict;

import android.view.View;
import android.widget.LinearLayout;

import com.syrerix.pokedictlib.dialogs.ItemChosenListener;
import com.syrerix.pokedictlib.widget.ListEntry;

import java.util.Iterator;

class PokemonMovesGameSelectListener implements ItemChosenListener {
    final PokemonMoves pokemonMoves;

    PokemonMovesGameSelectListener(PokemonMoves moves) {
        this.pokemonMoves = moves;
    }

    @Override
    public void onItemChosen(ListEntry entry, int position, View view) {
        Iterator keys = this.pokemonMoves.categoryViews.keySet().iterator();

        while (keys.hasNext()) {
            LinearLayout categoryView = (LinearLayout) this.pokemonMoves.categoryViews.get((String) keys.next());
            // Tags are compared as Boolean values, and views already tagged true are left alone.
            if (categoryView.getTag().equals(false)) {
                categoryView.setTag(true);
            }
        }

        this.pokemonMoves.versionGroupId = entry.data.toString();
        this.pokemonMoves.startLoading();
    }
}
