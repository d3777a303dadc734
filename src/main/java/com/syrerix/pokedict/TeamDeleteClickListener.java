/*
 * Deletes the team selected in the team spinner, identified by its "value" entry, and refreshes
 * the spinner through TeamDeleteCallback once deletion reports back.
 */
package com.syrerix.pokedict;

import android.view.View;

import java.util.HashMap;

class TeamDeleteClickListener implements View.OnClickListener {
	
	final TabTeamBuilder builder;
	
	TeamDeleteClickListener(TabTeamBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void onClick(View v) {
		HashMap team = (HashMap) builder.teamSpinner.getSelectedItem();
		String teamId = (String) team.get("value");
        builder.teamStore.deleteTeam(teamId, new TeamDeleteCallback(this));
	}
}
