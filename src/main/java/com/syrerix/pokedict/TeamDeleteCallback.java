/*
 * Refreshes the team builder's spinner after a team is deleted, passing false where team creation
 * passes true.
 */
package com.syrerix.pokedict;

import com.syrerix.pokedict.util.OnTeamDeletedListener;

class TeamDeleteCallback implements OnTeamDeletedListener {
	
	final TeamDeleteClickListener owner;
	
	TeamDeleteCallback(TeamDeleteClickListener clickListener) {
		this.owner = clickListener;
	}

	@Override
	public void onDeleted() {
		owner.builder.populateTeamSpinner(false);
	}

}
