/*
 * Reacts to team spinner changes by forwarding each event to the spinner's GroupedSpinnerAdapter.
 * On a selection it also saves the chosen position under "selected_team" and shows the selected
 * team.
 */
package com.syrerix.pokedict;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.syrerix.pokedict.widget.GroupedSpinnerAdapter;

class TeamSpinnerListener implements AdapterView.OnItemSelectedListener {

	final TabTeamBuilder builder;
	private final SharedPreferences preferences;
	
	TeamSpinnerListener(TabTeamBuilder tabTeamBuilder, SharedPreferences prefs) {
		this.builder = tabTeamBuilder;
		this.preferences = prefs;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		((GroupedSpinnerAdapter) builder.teamSpinner.getAdapter()).onItemSelected(parent, view, position, id);
		// Saves the list position, not the team id, so it points at the same team only while the
		// list order stays the same; commit writes before the team is shown.
		preferences.edit().putInt("selected_team", position).commit();
		builder.showSelectedTeam();
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		((GroupedSpinnerAdapter) builder.teamSpinner.getAdapter()).onNothingSelected(parent);
	}
}
