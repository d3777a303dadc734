/*
 * Opens a text input dialog titled with the new_team string and hands the entered name to
 * NewTeamNameCallback. Then it sets the team-name hint on the field the dialog returns.
 */
package com.syrerix.pokedict;

import android.view.View;
import android.widget.EditText;

import com.syrerix.pokedictlib.dialogs.StyledDialog;

class NewTeamClickListener implements View.OnClickListener {

	final TabTeamBuilder builder;
	
	NewTeamClickListener(TabTeamBuilder tabTeamBuilder) {
		this.builder = tabTeamBuilder;
	}
	
	@Override
	public void onClick(View v) {
		EditText etTeamName = StyledDialog.showInputDialog(
				builder.tools,
				builder.tools.getString(R.string.new_team), 
				new NewTeamNameCallback(this));
		etTeamName.setHint(R.string.team_name);
	}
}
