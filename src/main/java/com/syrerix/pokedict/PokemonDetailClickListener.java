/*
 * Opens the PokemonDetail screen from the EliteFourDetail screen for a fixed pokemon id, passed as
 * the "pokemon_id" extra.
 */
package com.syrerix.pokedict;

import android.content.Intent;
import android.view.View;

class PokemonDetailClickListener implements View.OnClickListener {
	
	final EliteFourDetail detail;
	private final String pokemonId;
	
	PokemonDetailClickListener(EliteFourDetail detail, String pokemonId) {
		this.detail = detail;
		this.pokemonId = pokemonId;
	}

	@Override
	public void onClick(View v) {
		Intent pokemonDetail = new Intent(detail, PokemonDetail.class);
    	pokemonDetail.putExtra("pokemon_id", pokemonId);
    	detail.startActivity(pokemonDetail);
	}
}
