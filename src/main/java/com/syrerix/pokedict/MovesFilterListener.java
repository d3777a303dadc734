/*
 * Applies a chosen filter: the entry's data string, such as "damage_class-physical", becomes
 * Moves.filter, and then loadMoves is called.
 */
package com.syrerix.pokedict;

import android.view.View;

import com.syrerix.pokedictlib.dialogs.ItemChosenListener;
import com.syrerix.pokedictlib.widget.ListEntry;

class MovesFilterListener implements ItemChosenListener {
    final Moves moves;

    MovesFilterListener(Moves moves) {
        this.moves = moves;
    }

    @Override
    public void onItemChosen(ListEntry entry, int position, View view) {
        this.moves.filter = entry.data.toString();
        this.moves.loadMoves();
    }
}
