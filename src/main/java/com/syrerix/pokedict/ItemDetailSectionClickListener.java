/*
 * Switches the visible section on the item detail screen: it hides the current section, then shows
 * the one keyed by the clicked view's id.
 */
package com.syrerix.pokedict;

import android.view.View;

class ItemDetailSectionClickListener implements View.OnClickListener {

    final ItemDetail detail;

    ItemDetailSectionClickListener(ItemDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.hideSection();
        detail.showSection(v.getId());
    }
}
