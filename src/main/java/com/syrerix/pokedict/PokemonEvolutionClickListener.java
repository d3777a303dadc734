/*
 * Opens PokemonDetail for an evolution's Pokémon id from within a PokemonDetail screen, building
 * the intent with the application context.
 */
package com.syrerix.pokedict;

import android.content.Intent;
import android.view.View;

class PokemonEvolutionClickListener implements View.OnClickListener {
    final PokemonDetail pokemonDetail;
    private final String pokemonId;

    PokemonEvolutionClickListener(PokemonDetail detail, String pokemonId) {
        this.pokemonDetail = detail;
        this.pokemonId = pokemonId;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.pokemonDetail.getApplicationContext(), PokemonDetail.class);
        // String.valueOf turns a null id into the text "null" rather than a null extra.
        intent.putExtra("pokemon_id", String.valueOf(this.pokemonId));
        this.pokemonDetail.startActivity(intent);
    }
}
