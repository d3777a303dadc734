/*
 * Opens the PokemonDetail screen for the Pokémon id given at construction, passing it as the
 * "pokemon_id" String extra and starting the activity from the MoveDetail screen.
 */
package com.syrerix.pokedict;

import android.content.Intent;
import android.view.View;

class MoveDetailPokemonClickListener implements View.OnClickListener {
    final MoveDetail moveDetail;
    private final String pokemonId;

    MoveDetailPokemonClickListener(MoveDetail detail, String pokemonId) {
        this.moveDetail = detail;
        this.pokemonId = pokemonId;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.moveDetail, PokemonDetail.class);
        intent.putExtra("pokemon_id", this.pokemonId);
        this.moveDetail.startActivity(intent);
    }
}
