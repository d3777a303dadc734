/*
 * Live search for the items screen: each change to the watched text re-filters the adapter of
 * items.itemList on the "name" key. The before and after callbacks are left empty.
 */
package com.syrerix.pokedict;

import android.text.Editable;
import android.text.TextWatcher;

import com.syrerix.pokedictlib.widget.MapListAdapter;

class ItemsTextWatcher implements TextWatcher {
    final Items items;

    ItemsTextWatcher(Items items) {
        this.items = items;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        ((MapListAdapter) this.items.itemList.getAdapter()).getListFilter().filterBy(text.toString(), "name");
    }
}
