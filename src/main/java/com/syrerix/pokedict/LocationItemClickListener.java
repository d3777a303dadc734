/*
 * Click handler tied to one item listed on a location's detail screen. It keeps that item's id and
 * opens ItemDetail with it as the "item_id" extra.
 */
package com.syrerix.pokedict;

import android.content.Intent;
import android.view.View;

class LocationItemClickListener implements View.OnClickListener {

    private final String itemId;
    final LocationDetail detail;

    LocationItemClickListener(LocationDetail detail, String itemId) {
        this.detail = detail;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(detail, ItemDetail.class);
        intent.putExtra("item_id", itemId);
        detail.startActivity(intent);
    }
}
