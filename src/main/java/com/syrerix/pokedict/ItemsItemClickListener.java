/*
 * Opens ItemDetail for a tapped row of the items list, passing the row map's "item_id" value as
 * the extra.
 */
package com.syrerix.pokedict;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ItemsItemClickListener implements AdapterView.OnItemClickListener {

    final Items screen;

    ItemsItemClickListener(Items screen) {
        this.screen = screen;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // A visible keyword field is emptied and hidden before leaving the list; a hidden one is
        // left untouched.
        if (screen.keywordField.isShown()) {
            screen.keywordField.setText("");
            screen.keywordField.setVisibility(View.INVISIBLE);
        }

        HashMap entry = (HashMap)parent.getItemAtPosition(position);

        Intent intent = new Intent(screen, ItemDetail.class);
        intent.putExtra("item_id", (String)entry.get("item_id"));
        screen.startActivity(intent);
    }
}
