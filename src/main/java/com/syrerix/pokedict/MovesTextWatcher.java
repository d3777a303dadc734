/*
 * Live search for the moves screen: each change to the watched text re-filters the adapter of
 * moves.moveList on the "name" key. The before and after callbacks do nothing.
 */
package com.syrerix.pokedict;

import android.text.Editable;
import android.text.TextWatcher;

import com.syrerix.pokedictlib.widget.MapListAdapter;

class MovesTextWatcher implements TextWatcher {
    final Moves moves;

    MovesTextWatcher(Moves moves) {
        this.moves = moves;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        ((MapListAdapter) this.moves.moveList.getAdapter()).getListFilter().filterBy(text.toString(), "name");
    }
}
