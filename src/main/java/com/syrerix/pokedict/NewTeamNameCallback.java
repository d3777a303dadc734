/*
 * Handles the new-team dialog: a confirmed name creates a team and refreshes the team spinner, and
 * cancelling does nothing.
 */
package com.syrerix.pokedict;

import android.widget.EditText;

import com.syrerix.pokedictlib.dialogs.InputDialogCallback;

class NewTeamNameCallback implements InputDialogCallback {
	
	final NewTeamClickListener owner;
	
	NewTeamNameCallback(NewTeamClickListener clickListener) {
		this.owner = clickListener;
	}

	@Override
	public void onCancelled(EditText editText) {}
	
	@Override
	public boolean validate(String userInput, EditText editText) {
		// Any text, empty included, goes to createTeam, and true is returned every time.
		owner.builder.teamStore.createTeam(userInput);
        owner.builder.populateTeamSpinner(true);
        return true;
	}
}
