/*
 * Opens the ability detail screen for a tapped list row. If the owning Abilities screen's keyword
 * field is showing, it is cleared and hidden first.
 */
package com.syrerix.pokedict;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class AbilitiesItemClickListener implements AdapterView.OnItemClickListener {
    final Abilities abilities;

    AbilitiesItemClickListener(Abilities abilities) {
        this.abilities = abilities;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.abilities.keywordEdit.isShown()) {
            this.abilities.keywordEdit.setText("");
            this.abilities.keywordEdit.setVisibility(View.INVISIBLE);
        }

        // Rows are HashMaps, and the row's "ability_id" value is passed under the same key as a
        // String extra.
        HashMap item = (HashMap) parent.getItemAtPosition(position);
        Intent intent = new Intent(this.abilities, AbilityDetail.class);
        intent.putExtra("ability_id", (String) item.get("ability_id"));
        this.abilities.startActivity(intent);
    }
}
