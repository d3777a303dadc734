/*
 * Ties a text field to the gym leader screen's list, re-filtering the adapter behind
 * screen.listView on every change while the other two TextWatcher callbacks stay empty.
 */
package com.syrerix.pokedict;

import android.text.Editable;
import android.text.TextWatcher;

import com.syrerix.pokedictlib.widget.MapListAdapter;
import com.syrerix.pokedictlib.widget.MapListFilter;

/**
 * Filters the list by the typed text on "name".
 */
class GymLeaderEliteFourTextWatcher implements TextWatcher {

    final GymLeaderEliteFour screen;

    GymLeaderEliteFourTextWatcher(GymLeaderEliteFour screen) {
        this.screen = screen;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    /**
     * Runs on each keystroke, so clearing the field passes an empty string to filterBy. The cast
     * throws ClassCastException if the adapter is not a MapListAdapter.
     */
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        MapListFilter listFilter = ((MapListAdapter) screen.listView.getAdapter()).getListFilter();
        listFilter.filterBy(text.toString(), "name");
    }
}
