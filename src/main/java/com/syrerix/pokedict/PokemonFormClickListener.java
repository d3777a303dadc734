/*
 * Opens PokemonDetail for one specific form by passing both the Pokémon id and the form identifier
 * as extras, "pokemon_id" and "form_identifier". PokemonResultClickListener sends the same pair
 * for a row with a non-empty form.
 */
package com.syrerix.pokedict;

import android.content.Intent;
import android.view.View;

class PokemonFormClickListener implements View.OnClickListener {
    final PokemonDetail pokemonDetail;
    private final String pokemonId;
    private final String formIdentifier;

    PokemonFormClickListener(PokemonDetail detail, String pokemonId, String formIdentifier) {
        this.pokemonDetail = detail;
        this.pokemonId = pokemonId;
        this.formIdentifier = formIdentifier;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.pokemonDetail, PokemonDetail.class);
        intent.putExtra("pokemon_id", this.pokemonId);
        intent.putExtra("form_identifier", this.formIdentifier);
        this.pokemonDetail.startActivity(intent);
    }
}
