/*
 * Handles a tap on a Pokemon list row, first clearing and hiding the search keyword field if it is
 * showing. In selection mode the row's "pokemon_id" goes back to the caller with RESULT_OK and the
 * screen finishes. Otherwise PokemonDetail opens for that id.
 */
package com.syrerix.pokedict;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class PokemonResultClickListener implements AdapterView.OnItemClickListener {
    final Pokemon pokemon;

    PokemonResultClickListener(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap item = (HashMap) parent.getItemAtPosition(position);
        if (this.pokemon.searchKeywordField.isShown()) {
            this.pokemon.searchKeywordField.setText("");
            this.pokemon.searchKeywordField.setVisibility(View.INVISIBLE);
        }

        if (this.pokemon.selectionMode) {
            Intent result = new Intent();
            result.putExtra("pokemon_id", (String) item.get("pokemon_id"));
            this.pokemon.setResult(Activity.RESULT_OK, result);
            this.pokemon.finish();
        } else {
            Intent intent = new Intent(this.pokemon, PokemonDetail.class);
            // The form extra is sent only for a non-null, non-empty "form_identifier", so a row
            // without a form opens with the id alone.
            if (item.get("form_identifier") != null && !((String) item.get("form_identifier")).equals("")) {
                intent.putExtra("form_identifier", (String) item.get("form_identifier"));
            }

            intent.putExtra("pokemon_id", (String) item.get("pokemon_id"));
            this.pokemon.startActivity(intent);
        }

    }
}
