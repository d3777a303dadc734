package com.syrerix.pokedict;

import android.view.View;

import com.syrerix.pokedict.util.DisplayUtils;

/**
 * Shows the slot's pokemon id as a toast. The clicked view is ignored.
 */
class TeamSlotClickListener implements View.OnClickListener {

	final TabTeamBuilder builder;
	private final String pokemonId;
	
	TeamSlotClickListener(TabTeamBuilder tabTeamBuilder, String pokemonId) {
		this.builder = tabTeamBuilder;
		this.pokemonId = pokemonId;
	}
	
	@Override
	public void onClick(View v) {
		DisplayUtils.showToast(builder.tools, pokemonId);
	}
}
