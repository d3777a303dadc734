/*
 * Narrows the abilities list as the user types: each text change is handed to the list adapter's
 * filter, which matches it against the "name" key of the rows. The before and after callbacks do
 * nothing.
 */
package com.syrerix.pokedict;

import android.text.Editable;
import android.text.TextWatcher;

import com.syrerix.pokedictlib.widget.MapListAdapter;

class AbilitiesTextWatcher implements TextWatcher {
    final Abilities abilities;

    AbilitiesTextWatcher(Abilities abilities) {
        this.abilities = abilities;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        ((MapListAdapter) this.abilities.abilityList.getAdapter()).getListFilter().filterBy(text.toString(), "name");
    }
}
