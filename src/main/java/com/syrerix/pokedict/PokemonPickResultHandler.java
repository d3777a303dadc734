/*
 * Stores the pokemon chosen in the picker in one slot of the team selected in the team spinner,
 * then redraws that team.
 */
package com.syrerix.pokedict;

import android.content.Intent;

import java.util.HashMap;

class PokemonPickResultHandler implements ActivityResultCallback {

	final PokemonSlotClickListener slotListener;
	private final int slot;
	
	PokemonPickResultHandler(PokemonSlotClickListener pokemonSlotClickListener, int slot) {
		this.slotListener = pokemonSlotClickListener;
		this.slot = slot;
	}
	
	@Override
	public void handleResult(Intent data) {
		// The team is read when the result arrives, not when the slot was tapped.
		HashMap team = (HashMap) slotListener.builder.teamSpinner.getSelectedItem();
		// Expects a non-null result Intent carrying the "pokemon_id" extra.
		String pokemonId = data.getStringExtra("pokemon_id");
    	slotListener.builder.teamStore.setTeamPokemon(slot, pokemonId, (String) team.get("value"));
    	slotListener.builder.showSelectedTeam();
	}
}
