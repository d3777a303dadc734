/*
 * Handles a tap on a team slot. When the selected team's value is "-1", it delegates to the given
 * listener with a null view. Otherwise it opens the Pokemon list in selection mode and routes the
 * pick back to this slot.
 */
package com.syrerix.pokedict;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class PokemonSlotClickListener implements View.OnClickListener {

	final TabTeamBuilder builder;
	private final View.OnClickListener listener;
	private final int slot;
	
	PokemonSlotClickListener(TabTeamBuilder tabTeamBuilder, View.OnClickListener listener, int slot) {
		this.builder = tabTeamBuilder;
		this.listener = listener;
		this.slot = slot;
	}
	
	@Override
	public void onClick(View v) {
		HashMap team = (HashMap) builder.teamSpinner.getSelectedItem();
		if(((String) team.get("value")).equals("-1")) {
			listener.onClick(null);
		} else {
			// The handler is registered before the activity starts, so it is already in place when
			// the result comes back.
			builder.tools.setResultHandler(new PokemonPickResultHandler(this, slot));
        	Intent pickPokemon = new Intent(builder.tools, Pokemon.class);
        	pickPokemon.putExtra("selection_mode", true);
        	builder.tools.startActivityForResult(pickPokemon, 1);
		}
	}
}
