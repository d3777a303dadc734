/*
 * Row click handler for ListDialog; it reads its owner's package-private fields.
 */
package com.syrerix.pokedictlib.dialogs;

import android.view.View;
import android.widget.AdapterView;

class ItemClickHandler implements AdapterView.OnItemClickListener {
    final ListDialog owner;

    ItemClickHandler(ListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is checked even when no listener is set. Only with a listener is the choice
        // reported and the dialog closed; otherwise the dialog stays open.
        owner.adapter.setCheckedPosition(position);
        if (owner.itemClickListener != null) {
            owner.itemClickListener.onItemChosen(owner.items[position], position, view);
            owner.dialog.dismiss();
        }
    }
}
