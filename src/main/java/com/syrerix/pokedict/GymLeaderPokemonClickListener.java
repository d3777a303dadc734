/*
 * Click handler tied to one Pokémon shown on the gym leader detail screen. Each instance keeps
 * that Pokémon's id and starts PokemonDetail with it as the "pokemon_id" extra.
 */
package com.syrerix.pokedict;

import android.content.Intent;
import android.view.View;

class GymLeaderPokemonClickListener implements View.OnClickListener {

    private final String pokemonId;
    final GymLeaderDetail activity;

    GymLeaderPokemonClickListener(GymLeaderDetail activity, String pokemonId) {
        this.activity = activity;
        this.pokemonId = pokemonId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PokemonDetail.class);
        intent.putExtra("pokemon_id", pokemonId);
        activity.startActivity(intent);
    }
}
