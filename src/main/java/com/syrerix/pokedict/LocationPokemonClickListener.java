/*
 * Click handler tied to one Pokémon listed on a location's detail screen. It keeps that Pokémon's
 * id and opens PokemonDetail with it as the "pokemon_id" extra.
 */
package com.syrerix.pokedict;

import android.content.Intent;
import android.view.View;

class LocationPokemonClickListener implements View.OnClickListener {

    private final String pokemonId;
    final LocationDetail detail;

    LocationPokemonClickListener(LocationDetail detail, String pokemonId) {
        this.detail = detail;
        this.pokemonId = pokemonId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(detail, PokemonDetail.class);
        intent.putExtra("pokemon_id", pokemonId);
        detail.startActivity(intent);
    }
}
