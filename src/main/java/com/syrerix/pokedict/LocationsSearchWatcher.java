package com.syrerix.pokedict;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes the location list whenever the search text changes.
 */
class LocationsSearchWatcher implements TextWatcher {

    final Locations screen;

    LocationsSearchWatcher(Locations screen) {
        this.screen = screen;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // refreshList reads the search box itself.
        screen.refreshList();
    }
}
